/*
 * Builds an AlertDialog in its constructor and routes both buttons through one click listener that
 * tells confirm from cancel by the button id. The caller shows it. When cancelable is true,
 * leaving by back or an outside touch clicks no button and so calls neither callback method.
 */
package com.ixlerex.tzchannellibrary.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A dialog with a title, a message, and cancel and confirm buttons that report to ConfirmCallback.
 */
public class ConfirmDialog extends AlertDialog {

    public interface ConfirmCallback {
        void onCancel();

        void onConfirm();
    }

    public ConfirmDialog(Context context, String title, String message, boolean cancelable,
                         final ConfirmCallback callback) {
        super(context);
        setTitle(title);
        setMessage(message);
        setCancelable(cancelable);
        DialogInterface.OnClickListener onClick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Any button other than the positive one counts as cancel.
                if (which == BUTTON_POSITIVE) {
                    callback.onConfirm();
                } else {
                    callback.onCancel();
                }
            }
        };
        // The labels are fixed Chinese text rather than resources, so they do not follow the
        // device locale.
        setButton(BUTTON_NEGATIVE, "取消", onClick);
        setButton(BUTTON_POSITIVE, "确定", onClick);
    }
}
