/*
 * Dialog button listener that closes the given charge activity on OK and does nothing on cancel.
 */
package com.jaldavia.user.money.charge;

import com.jaldavia.mobile.common.dialog.BaseDialog;

class UserChargeActivity$2 implements BaseDialog.OnDialogClickListener {

    final UserChargeActivity activity;

    UserChargeActivity$2(UserChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onOk() {
        activity.finish();
    }
}
