/*
 * At application start, sets up the permission Utils, then loads IXLEREX's config and initialises
 * the SDK before any activity runs.
 */
package com.ixlerex.tzchannellibrary.main;

import android.app.Application;

import com.ixlerex.tzchannellibrary.permission.Utils;

public class SDKApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        IXLEREX.getInstance().sdkInit(this);
    }
}
