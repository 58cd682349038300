/*
 * Holds one Application in a static field; init must run before any PermissionUtils use, since
 * getApp returns null until then.
 */
package com.ixlerex.tzchannellibrary.permission;

import android.app.Application;

/**
 * Keeps the application, so that PermissionUtils works without an Activity handed to it.
 */
public final class Utils {
    private static Application app;

    public static void init(Application application) {
        app = application;
    }

    public static Application getApp() {
        return app;
    }
}
