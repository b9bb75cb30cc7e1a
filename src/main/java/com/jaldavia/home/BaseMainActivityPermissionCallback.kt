/*
 * Receives the outcome of a permission request: on full success it runs the stored BaseAction, and
 * on a permanent denial it builds a BaseDialog whose PermissionDeniedDialogListener can send the
 * user to the permission settings page.
 */
package com.jaldavia.home

import com.base.core.BaseAction
import com.base.core.BaseApp
import com.jaldavia.app.R
import com.jaldavia.mobile.common.dialog.BaseDialog
import com.hjq.permissions.OnPermissionCallback

/**
 * BaseMainActivityPermissionCallback
 *
 * Handles permission results.
 * Granted (all): run the action. Denied permanently: show a dialog.
 */
class BaseMainActivityPermissionCallback(
    private val action: BaseAction,
    private val activity: BaseMainActivity
) : OnPermissionCallback {

    override fun onDenied(permissions: List<String>, never: Boolean) {
        // Partial or temporary denials fall through silently, so the action is neither run nor
        // retried here.
        if (never) {
            val baseDialog = BaseDialog(
                activity,
                BaseApp.getContext().resources.getString(R.string.y1),
                PermissionDeniedDialogListener(activity, permissions)
            )
            baseDialog.setOkText(BaseApp.getContext().resources.getString(R.string.D))
            baseDialog.setCancelText(BaseApp.getContext().resources.getString(R.string.x))
            baseDialog.show()
        }
    }

    override fun onGranted(permissions: List<String>, all: Boolean) {
        if (all) {
            action.call()
        }
    }
}
