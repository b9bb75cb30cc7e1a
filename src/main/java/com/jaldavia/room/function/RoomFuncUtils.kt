/*
 * Shows a title-less confirmation whose message depends on on, and only on OK tells the room's
 * setting control to switch screen capture with 1 for on or 0 for off; cancel does nothing.
 */
package com.jaldavia.room.function

import android.app.Activity
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.common.dialog.BaseDialog
import com.jaldavia.room.R
import com.jaldavia.service.api.room.IRoomService

object RoomFuncUtils {
    fun onSwitchScreenCaptureSetting(activity: Activity, on: Boolean) {
        val dialog = BaseDialog(activity, ResUtils.getString(if (on) R.string.i4 else R.string.k4), object : BaseDialog.OnDialogClickListener {
            override fun onOk() {
                SC.getService(IRoomService::class.java).roomBasicMgr.getSettingCtrl().switchScreenCapture(if (on) 1 else 0)
            }

            override fun onCancel() {}
        })
        dialog.setTitleVisible(false)
        dialog.show()
    }
}
