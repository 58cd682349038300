/*
 * Creates a ConfirmDialog on the given activity and shows it at once, keeping no reference, so the
 * caller cannot dismiss it later.
 */
package com.ixlerex.tzchannellibrary.view;

import android.app.Activity;

public class ViewUtils {
    /**
     * cancelable says whether the dialog can be dismissed without either button.
     */
    public static void showConfirmDialog(Activity activity, String title, String message, boolean cancelable,
                                         ConfirmDialog.ConfirmCallback callback) {
        new ConfirmDialog(activity, title, message, cancelable, callback).show();
    }
}
