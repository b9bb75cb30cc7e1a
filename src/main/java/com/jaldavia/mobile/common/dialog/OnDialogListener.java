package com.jaldavia.mobile.common.dialog;

import android.app.Dialog;

/**
 * OK / cancel choice of a BaseDialog, handed the dialog itself.
 */
public interface OnDialogListener {

    void onOk(Dialog dialog);

    void onCancel(Dialog dialog);
}
