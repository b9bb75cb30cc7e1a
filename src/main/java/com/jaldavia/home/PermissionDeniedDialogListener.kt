/*
 * Handles the permanent-denial dialog: OK opens the XXPermissions permission settings screen for
 * the denied list, while cancel does nothing.
 */
package com.jaldavia.home

import com.jaldavia.mobile.common.dialog.BaseDialog
import com.hjq.permissions.XXPermissions

class PermissionDeniedDialogListener(
    private val activity: BaseMainActivity,
    private val permissions: List<String>
) : BaseDialog.OnDialogClickListener {

    override fun onCancel() {}

    override fun onOk() {
        XXPermissions.startPermissionActivity(activity, permissions)
    }
}
