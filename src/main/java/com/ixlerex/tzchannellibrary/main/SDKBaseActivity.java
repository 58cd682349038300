/*
 * Base game activity that, on older Android versions, makes the phone permission group a condition
 * for startup, then wires itself into IXLEREX and starts login. The permission flow is a request
 * plus a rationale dialog that always requests again. On permanent denial it offers the app
 * settings screen or finishes the activity, and returning from settings requests again. Back
 * presses lead through the SDK exit flow to exit(), which sends the final report and closes the
 * activity.
 */
package com.ixlerex.tzchannellibrary.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.baidu.gamesdk.BDGameSDK;
import com.ixlerex.tzchannellibrary.permission.PermissionUtils;
import com.ixlerex.tzchannellibrary.ixlerex.listener.ISDKListener;
import com.ixlerex.tzchannellibrary.view.ConfirmDialog;
import com.ixlerex.tzchannellibrary.view.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

/**
 * Forwards activity lifecycle calls to IXLEREX and receives SDK results as the ISDKListener. The
 * login and pay callbacks are empty here.
 */
public class SDKBaseActivity extends Activity implements ISDKListener {

    /**
     * Request code for the app settings screen. onActivityResult matches it so the permission is
     * requested again on return.
     */
    private static final int JUNS_PHONE_PERMISSION = 1222; // 手机权限

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // API 28 and lower go through the permission flow first, and doOnCreate runs only once the
        // group is granted.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            requestPhonePermission(this);
        } else {
            doOnCreate();
        }
    }

    private void doOnCreate() {
        // Order matters here. IXLEREX.onCreate registers the SDK listeners, setListener routes
        // results to this activity, and Login starts init and login last, so results have a
        // listener to reach.
        IXLEREX.getInstance().onCreate(this);
        IXLEREX.getInstance().setListener(this);
        IXLEREX.getInstance().Login(this);
    }

    private void requestPhonePermission(final Activity activity) {
        PermissionUtils.permission("android.permission-group.PHONE")
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(final PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                        // Both buttons request again, so the rationale cannot be declined from
                        // this dialog.
                        ViewUtils.showConfirmDialog(activity, "权限申请", "获取手机设备信息是必要的权限，如不授予该权限游戏将无法正常运行哦。请放心，我们保证权限仅用于必要功能。", false, new ConfirmDialog.ConfirmCallback() {
                            @Override
                            public void onCancel() {
                                shouldRequest.again(true);
                            }

                            @Override
                            public void onConfirm() {
                                shouldRequest.again(true);
                            }
                        });

                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        doOnCreate();
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever,
                                         List<String> permissionsDenied) {
                        // A permanent denial offers either the settings screen or quitting. An
                        // ordinary denial requests again at once, repeating until the group is
                        // granted or denied forever.
                        if (permissionsDeniedForever != null && !permissionsDeniedForever.isEmpty()) { // 有权限被永久禁止, 跳转App设置界面
                            ViewUtils.showConfirmDialog(activity, "权限申请", "获取手机设备信息是必要的权限，如不授予该权限游戏将无法正常运行哦。请放心，我们保证权限仅用于必要功能。", false, new ConfirmDialog.ConfirmCallback() {
                                @Override
                                public void onCancel() {
                                    activity.finish();
                                }

                                @Override
                                public void onConfirm() {
                                    // The return from settings arrives in onActivityResult with
                                    // the same request code.
                                    PermissionUtils.launchAppDetailsSettings(activity, JUNS_PHONE_PERMISSION);
                                }
                            });
                        } else { // 有权限被拒绝, 重新申请
                            requestPhonePermission(activity);
                        }
                    }
                })
                .request();
    }

    @Override
    protected void onStart() {
        super.onStart();
        IXLEREX.getInstance().onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IXLEREX.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        IXLEREX.getInstance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        IXLEREX.getInstance().onStop(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        IXLEREX.getInstance().onRestart(this);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does not close the activity here; it closes only when the
        // SDK exit flow reaches exit().
        IXLEREX.getInstance().onBackPressed(this);
    }

    @Override
    protected void onDestroy() {
        // IXLEREX is notified before the framework tears the activity down.
        IXLEREX.getInstance().onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The new intent is not passed on to IXLEREX.onNewIntent.
        super.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes need no action here. doOnCreate is reached only through onGranted.
        if (requestCode == JUNS_PHONE_PERMISSION) {
            // 从设置界面返回后再次申请权限
            requestPhonePermission(this);
            return;
        }
    }


    @Override
    public void LoginSuccess(String userid,String mToken,String sign){

    }

    @Override
    public void PaySuccess(String orderid) {

    }

    @Override
    public void PayFail(String error,int code) {
    }

    @Override
    public void PayCancel() {

    }

    @Override
    public void CallCarrierPay() {

    }

    /**
     * Sends a logout report with type "2" and the current time, reusing the role fields already in
     * IXLEREX.data. The activity finishes even if building the report throws.
     */
    @Override
    public void exit() {
        // Only create_time and type are replaced. Purchase fields left by an earlier successful
        // SDKPay also go out with this report.
        try {
            Date curDate = new Date();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String date = format.format(curDate);
            IXLEREX.data.put("create_time",date);
            IXLEREX.data.put("type","2");
            Log.i("TZ", "上报登出");
            BDGameSDK.dataReport(getApplicationContext(), IXLEREX.data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after the report attempt whether or not a JSONException was caught.
        finish();
    }

    @Override
    public void exitanCancel() {

    }

    @Override
    public void LoginFail(String msg,int code){
        
    }

    @Override
    public void ReLoginSuccess(String userid, String mToken) {

    }

    /**
     * Called from IXLEREX.goodsLssue, where goodsFailID and msg are always empty and error carries
     * the caller's text.
     */
    @Override
    public void goodsLssue(String goodsFailID, String error, String msg) {
    }

}
