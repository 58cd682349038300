/*
 * Signs the player out of the channel SDK, then calls the listener on the same thread with no
 * result or error passed to it.
 */
package com.ixlerex.tzchannellibrary.channelsdk;

import android.app.Activity;

import com.baidu.gamesdk.BDGameSDK;
import com.ixlerex.tzchannellibrary.channelsdk.listener.ILogOutListener;

public class SDKLogOut {
    public static void ucSdkLogout(Activity activity, ILogOutListener logOutListener){
        BDGameSDK.logout();
        logOutListener.LogOutListener();
    }
}
