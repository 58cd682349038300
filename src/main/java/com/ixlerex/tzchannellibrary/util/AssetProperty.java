/*
 * Loads an assets file once into a Properties table in the constructor; getConfig then looks keys
 * up in that table with a fallback.
 */
package com.ixlerex.tzchannellibrary.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * key=value pairs read from a file in the app's assets. A missing file or key gives the default.
 */
public class AssetProperty {
    private final Properties properties = new Properties();

    public AssetProperty(Context context, String fileName) {
        // The stream is closed even when load fails; a failed open or read only prints the trace
        // and leaves the table empty or partly filled.
        try (InputStream in = context.getAssets().open(fileName)) {
            properties.load(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String getConfig(String key, String defaultValue) {
        return properties.getProperty(key, defaultValue);
    }
}
