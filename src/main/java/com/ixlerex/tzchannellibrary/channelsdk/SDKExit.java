/*
 * Wraps the channel SDK's exit flow: when the SDK reports that the game is exiting, it notifies
 * the given IExitListener, which IXLEREX turns into an exit call.
 */
package com.ixlerex.tzchannellibrary.channelsdk;

import android.app.Activity;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.OnGameExitListener;
import com.ixlerex.tzchannellibrary.channelsdk.listener.IExitListener;

public class SDKExit {
    public static void sdkExit(final Activity activity, final IExitListener exitListener){
        BDGameSDK.gameExit(activity, new OnGameExitListener() {
            @Override
            public void onGameExit() {
                exitListener.exitListener();
            }
        });
    }
}
