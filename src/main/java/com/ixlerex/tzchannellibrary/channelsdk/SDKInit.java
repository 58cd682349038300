/*
 * Hands the Application to the channel SDK's application-level initialisation through one static
 * call, keeping no state of its own.
 */
package com.ixlerex.tzchannellibrary.channelsdk;

import android.app.Application;

import com.baidu.gamesdk.BDGameSDK;

public class SDKInit {
    /**
     * The channel SDK's application-level init. SDKLogin initialises it per activity later.
     */
    public static void sdkInit(Application application){
        BDGameSDK.initApplication(application);
    }
}
