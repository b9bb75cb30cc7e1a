/*
 * Permission callback for the edit screen. On grant, it passes whether all requested permissions
 * were given to the block. On permanent denial, it shows a dialog whose OK opens the permission
 * settings through XXPermissions.
 */
package com.jaldavia.home.moment.find.moment.edit

import com.base.core.BaseApp
import com.jaldavia.app.R
import com.jaldavia.mobile.common.dialog.BaseDialog
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

class MomentEditPermissionCallback(private val block: (result: Boolean) -> Unit,
private val activity: MomentEditActivity) : OnPermissionCallback {

    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        // all is false when only some permissions were granted.
        block(all)

    }

    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        // A denial that is not permanent does nothing, and the block is not called.
        if (never) {
            val dialog = BaseDialog(activity, BaseApp.getContext().resources.getString(R.string.y1), object : BaseDialog.OnDialogClickListener {
                override fun onOk() {
                    XXPermissions.startPermissionActivity(activity, permissions)
                }
                override fun onCancel() {}
            })
            dialog.setOkText(BaseApp.getContext().resources.getString(R.string.D))
            dialog.setCancelText(BaseApp.getContext().resources.getString(R.string.x))
            dialog.show()
        }
    }

}
