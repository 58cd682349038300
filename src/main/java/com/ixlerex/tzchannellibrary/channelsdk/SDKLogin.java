/*
 * Runs the channel login. It first configures and initialises BDGameSDK with the app id and key
 * held by IXLEREX. The init callback then starts login and turns each result into one
 * ILoginListener call. The nested callbacks fix the order: init, then login, then post-login
 * setup. IXLEREX.sdkInit must already have loaded the config, or the id and key read here are not
 * set.
 */
package com.ixlerex.tzchannellibrary.channelsdk;

import android.app.Activity;
import android.util.Log;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.ixlerex.tzchannellibrary.channelsdk.listener.ILoginListener;
import com.ixlerex.tzchannellibrary.main.IXLEREX;

public class SDKLogin {
    /**
     * Initialises BDGameSDK and starts login only when init returns 0. A failed init reaches
     * iLoginListener as LoginFail with code 1004.
     */
    public static void ucSdkLogin(final Activity activity, final ILoginListener iLoginListener){
        BDGameSDKSetting bdGameSDKSetting = new BDGameSDKSetting();
        // APP_ID is kept as a string and must hold a decimal int. A null or non-numeric value
        // makes parseInt throw NumberFormatException before init is ever called.
        bdGameSDKSetting.setAppID(Integer.parseInt(IXLEREX.getInstance().getAPP_ID()));
        bdGameSDKSetting.setAppKey(IXLEREX.getInstance().getAPP_KEY());
        bdGameSDKSetting.setMode(BDGameSDKSetting.SDKMode.ONLINE);
        bdGameSDKSetting.setDomain(BDGameSDKSetting.Domain.RELEASE);
        bdGameSDKSetting.setOrientation(BDGameSDKSetting.Orientation.PORTRAIT);
        // Init reports through this callback, so the listener is notified asynchronously and never
        // from within ucSdkLogin itself.
        BDGameSDK.init(activity, bdGameSDKSetting, new IResponse<Void>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {

                //初始化结果
                if (resultCode != 0) {
                    Log.i("TZ", "初始化失败");
                    iLoginListener.LoginFail(resultDesc, 1004);
                    return;
                }
                Log.i("TZ", "初始化成功");
                // Login is nested in the init callback, so it never starts before init has
                // reported code 0.
                BDGameSDK.login(new IResponse<Void>() {
                    @Override
                    public void onResponse(int loginResultCode, String resultDesc,
                                           Void extraData) {
                        // Code -20 reports failure with an empty message instead of resultDesc.
                        // Every failure path passes code 1004.
                        if (loginResultCode == -20) {
                            iLoginListener.LoginFail("", 1004);
                            return;
                        }
                        if (loginResultCode != 0) {
                            // 登录失败
                            iLoginListener.LoginFail(resultDesc, 1004);
                            return;
                        }
                        // 登录成功
                        String uid = BDGameSDK.getLoginUid();
                        String accessToken = BDGameSDK.getLoginAccessToken();
                        // IXLEREX's account-switch listener repeats these same post-login steps, so
                        // keep the two in step.
                        BDGameSDK.queryLoginUserAuthenticateState(activity, null); //查询实名认证状态
                        BDGameSDK.showFloatView(activity); // 显示悬浮球
                        iLoginListener.LoginSuccess(uid,accessToken,"");
                        return;

                    }
                });
            }
        });

    }

}
