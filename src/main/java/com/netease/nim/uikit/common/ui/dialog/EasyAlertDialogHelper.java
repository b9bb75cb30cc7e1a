/*
 * Builds a two-button alert whose buttons both report to one listener and returns it unshown, so
 * the caller must call show.
 */
package com.netease.nim.uikit.common.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

/**
 * Plain OK / cancel alert dialogs.
 */
public final class EasyAlertDialogHelper {

    public interface OnDialogActionListener {
        void doCancelAction();

        void doOkAction();
    }

    private EasyAlertDialogHelper() {
    }

    /** A dialog (not shown yet) with the title (none when empty), the message, and OK / cancel buttons that tell the listener. */
    public static AlertDialog createOkCancelDiolag(Context context, CharSequence title, CharSequence message,
                                                   boolean cancelable, final OnDialogActionListener listener) {
        // With cancelable false, the back key and taps outside do not close the dialog, so only
        // the buttons can.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // With a null listener, both buttons only close the dialog.
                    if (listener != null) {
                        listener.doOkAction();
                    }
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    if (listener != null) {
                        listener.doCancelAction();
                    }
                });
        // TextUtils.isEmpty is true for null and "", so both skip setTitle; a title of spaces is
        // still set.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        return builder.create();
    }
}
