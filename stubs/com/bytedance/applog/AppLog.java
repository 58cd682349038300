/* Stand-in for the analytics SDK, served by no registry here: it keeps the config and records calls. */
package com.bytedance.applog;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AppLog {
    public static InitConfig config;
    public static final List<String> calls = new ArrayList<>();

    /**
     * Init only stores the config here and starts no data collection, unlike the real SDK.
     */
    public static void init(Context context, InitConfig initConfig) {
        config = initConfig;
    }

    public static void onResume(Context context) {
        calls.add("onResume");
    }

    public static void onPause(Context context) {
        calls.add("onPause");
    }
}
