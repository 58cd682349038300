/*
 * Reads one application meta-data value from the manifest through PackageManager on every call,
 * with nothing cached.
 */
package com.ixlerex.tzchannellibrary.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class SystemUtil {
    /**
     * The application's manifest meta-data under name, as text. Numbers are turned into text, and
     * a missing value gives "".
     */
    public static String getId(Context context, String name) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Bundle.get returns the stored object, so an integer stored as 10001 comes back as
            // the text "10001".
            Object value = metaData == null ? null : metaData.get(name);
            return value == null ? "" : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            // Treated like a missing value.
            return "";
        }
    }
}
