/*
 * Singleton that connects the game activity to the channel SDK wrappers and to the AppLog
 * reporting library. It holds the app id and key loaded at application start, the game-side
 * ISDKListener, and a static JSONObject of report fields shared with SDKPay and SDKBaseActivity.
 * Calls follow this order: sdkInit at application start, then onCreate and setListener from the
 * activity, then Login. Wrapper callbacks are translated into ISDKListener calls. reportUserData,
 * pay and exit each fill data and send it with its own type value.
 */
package com.ixlerex.tzchannellibrary.main;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.baidu.android.common.util.DeviceId;
import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.InitConfig;
import com.ixlerex.tzchannellibrary.channelsdk.SDKExit;
import com.ixlerex.tzchannellibrary.channelsdk.SDKInit;
import com.ixlerex.tzchannellibrary.channelsdk.SDKLogOut;
import com.ixlerex.tzchannellibrary.channelsdk.SDKLogin;
import com.ixlerex.tzchannellibrary.channelsdk.SDKPay;
import com.ixlerex.tzchannellibrary.channelsdk.listener.IExitListener;
import com.ixlerex.tzchannellibrary.channelsdk.listener.ILogOutListener;
import com.ixlerex.tzchannellibrary.channelsdk.listener.ILoginListener;
import com.ixlerex.tzchannellibrary.channelsdk.listener.IPayListener;
import com.ixlerex.tzchannellibrary.ixlerex.listener.ISDKListener;
import com.ixlerex.tzchannellibrary.util.AssetProperty;
import com.ixlerex.tzchannellibrary.util.SystemUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class IXLEREX {


    /**
     * Filled with role fields by reportUserData and never cleared. Pay and exit only overwrite
     * create_time and type and add purchase fields, so each report carries the last role reported,
     * plus any goods fields from an earlier purchase.
     */
    public static JSONObject data = new JSONObject();
    private ISDKListener listener;
    private static IXLEREX instance;
    private String CP_ID;
    private String APP_ID;
    private String APP_KEY;


    /**
     * Created on the first call and returned on every later call. SDKLogin, SDKApplication and
     * SDKBaseActivity all reach the same instance through it.
     */
    public static IXLEREX getInstance(){
        if (instance == null){
            instance = new IXLEREX();
        }
        return instance;
    }

    /**
     * Expects milliseconds as a decimal string and formats them in the default time zone.
     * Non-numeric input throws NumberFormatException to the caller.
     */
    public static String stampToDate(String stampTime){
        Date date = new Date(Long.parseLong(stampTime));
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(date);
    }

    public void setListener(ISDKListener listener){
        this.listener = listener;
    }

    /**
     * Sets up AppLog with the ids SystemUtil looks up under TT_APPID and TT_CHANNELID. It is
     * called from onCreate before the SDK listeners are registered.
     */
    public static void touTiaoInit(Context context) {
        InitConfig config =  new InitConfig(SystemUtil.getId(context,"TT_APPID"), SystemUtil.getId(context,"TT_CHANNELID"));
        config.setUriConfig(0);
        config.setEnablePlay(true);
        config.setAbEnable(false);
        config.setAutoStart(true);
        AppLog.init(context, config);
    }


    /**
     * Called from SDKApplication.onCreate. SDKLogin later parses APP_ID as an int, so the config
     * value must hold digits for login to start.
     */
    public void sdkInit(Application application){
        AssetProperty ap = new AssetProperty(application, "config.txt");
        APP_ID =  ap.getConfig("APP_ID","0");
        APP_KEY =  ap.getConfig("APP_KEY","");
        SDKInit.sdkInit(application);
    }

    public String getAPP_ID(){
        return APP_ID;
    }

    public String getAPP_KEY(){return  APP_KEY;}

    public String getCP_ID(){
    return  CP_ID;
    }

    /**
     * Each result is passed on only if a listener has been set. Without one, the login result is
     * dropped.
     */
    public void Login(final Activity activity){
        SDKLogin.ucSdkLogin(activity, new ILoginListener() {
            @Override
            public void LoginSuccess(String uid,String accessToken,String extra) {
                if (listener != null){
                    listener.LoginSuccess(uid,accessToken,extra);
                }
            }

            @Override
            public void LoginFail(String msg, int code) {
                if (listener != null){
                    listener.LoginFail(msg,code);
                }
            }
        });
    }

    /**
     * Once SDKLogOut reports the logout, a new login starts on the same activity. The next account
     * then reaches the game through LoginSuccess or LoginFail.
     */
    public void LogOut(final Activity activity){
        SDKLogOut.ucSdkLogout(activity, new ILogOutListener() {
            @Override
            public void LogOutListener() {
                Login(activity);
            }
        });
    }

    /**
     * setListener must have run before paying, because these callbacks call the listener directly.
     * PayFail drops the order id and passes an empty message with code 1005, while PayCancel and
     * CallCarrierPay pass no arguments.
     */
    public void pay(Activity activity, String orderInfo){
        SDKPay.pay(activity, orderInfo, new IPayListener() {
            @Override
            public void PaySuccess(String orderid) {
                listener.PaySuccess(orderid);
            }

            @Override
            public void PayFail(String orderid) {
                listener.PayFail("",1005);
            }

            @Override
            public void PayCancel(String orderid) {
                listener.PayCancel();
            }

            @Override
            public void CallCarrierPay(String orderid) {
                listener.CallCarrierPay();
            }
        });
    }

    /**
     * Forwards error as the second argument with empty first and third arguments, and returns true
     * in every case.
     */
    public boolean goodsLssue(String error){
        listener.goodsLssue("",error,"");
        return true;
    }

    /*
   data数据上报
    */
    public void reportUserData(Context context,String info){
        int gameReport=0;
        try {
            JSONObject jsonObject = new JSONObject(info);
            gameReport=jsonObject.optInt("is_reg");//0:数据上报 1：注册上报
            data.put("app_id",APP_ID);
            // account_id is the SDK's login uid at the moment of this call.
            data.put("account_id", BDGameSDK.getLoginUid());
            data.put("game_region","");
            data.put("game_region_id",jsonObject.optString("server_id"));
            data.put("game_role_name",jsonObject.optString("role_nick"));
            data.put("game_role_id", jsonObject.optString("role_id"));
            data.put("game_vip",jsonObject.optString("vip_level"));
            data.put("cuid", DeviceId.getCUID(context));
            String createTime = jsonObject.optString("create_role_time");
            // create_role_time is in seconds, and appending "000" turns it into milliseconds for
            // stampToDate; for example, "12" becomes "12000". A non-numeric value throws, is
            // caught below, and leaves channel and game_role_level holding their previous values.
            createTime = createTime+"000";
            data.put("create_time" ,stampToDate(createTime));
            data.put("channel", BDGameSDK.getChannel(context));
            data.put("game_role_level",jsonObject.optString("level"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (gameReport==1) {//注册上报
            // Registration also sends AppLog's create-role and register events. The role id is
            // read back from data, so it is empty if parsing failed before it was stored.
            GameReportHelper.onEventCreateGameRole( data.optString("game_role_id"));
            GameReportHelper.onEventRegister("wechat",true);
            try {
                data.put("type","3");
                BDGameSDK.dataReport(context,data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (gameReport==0) {//数据上报
            try {
                Date curDate = new Date();
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String date = format.format(curDate);
                // The data report overwrites the role creation time set above with the current
                // time before sending.
                data.put("create_time",date);
                data.put("type","1");
                BDGameSDK.dataReport(context,data);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The AppLog login event is sent even if dataReport threw.
            GameReportHelper.onEventLogin("", true);
        }
    }

    public void goodMiss(String goodsFailID){

    };

    /**
     * Back presses go through the SDK exit flow. Once the SDK confirms, listener.exit runs; in
     * SDKBaseActivity that sends the type "2" report and finishes the activity.
     */
    public void onBackPressed(Activity activity) {
        SDKExit.sdkExit(activity, new IExitListener() {
            @Override
            public void exitListener() {
                listener.exit();
            }
        });
    }

    public void onNewIntent(Intent intent) {

    }

    public void onStart(Activity activity) {
    }

    public void onStop(Activity activity) {

    }

    /**
     * Starts AppLog, then registers three BDGameSDK listeners that keep this activity.
     * SDKBaseActivity calls this before setListener, so the account-switch callback depends on
     * setListener having run before it fires.
     */
    public void onCreate(final Activity activity) {
        touTiaoInit(activity);
        //切换帐号监听
        BDGameSDK.setSuspendWindowChangeAccountListener(activity, new IResponse<Void>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                // Only code 0 reports a new account, through LoginSuccess with an empty third
                // argument. -21 and every other code are ignored.
                switch (resultCode) {
                    case -21:
                        return;
                    case 0:// 登录成功
                        String uid = BDGameSDK.getLoginUid();
                        String accessToken = BDGameSDK.getLoginAccessToken();
                        BDGameSDK.queryLoginUserAuthenticateState(activity, null); //查询实名认证状态
                        BDGameSDK.showFloatView(activity); // 显示悬浮球
                        listener.LoginSuccess(uid,accessToken,"");
                        break;
                    default:
                        return;
                }
            }
        });

        // 会话失效监听
        BDGameSDK.setSessionInvalidListener(new IResponse<Void>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                // Code 0 runs the whole Login flow again, which also re-initialises the SDK. Other
                // codes are ignored.
                switch (resultCode) {
                    case 0:// 会话失效，重新登录
                        Login(activity);
                        break;
                    default:
                        return;
                }
            }
        });

        //防沉迷回调
        BDGameSDK.setAntiAddictionListener(new IResponse<Long>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, Long extraData) {
                // Closes the SDK dialog on every callback, whatever resultCode and extraData hold.
                BDGameSDK.forceCloseDialog(activity);
            }
        });
    }


    /**
     * Both SDKs are resumed and paused together, driven by SDKBaseActivity's lifecycle.
     */
    public void onResume(Activity activity) {
        BDGameSDK.onResume(activity);
        AppLog.onResume(activity);
    }

    public void onPause(Activity activity) {
        BDGameSDK.onPause(activity);
        AppLog.onPause(activity);
    }

    public void onRestart(Activity activity) {

    }

    /****************************************************************** Activity 生命周期方法 ********************************************************************/

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onDestroy(Activity activity) {

    }
}
