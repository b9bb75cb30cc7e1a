package com.jaldavia.room.video

import androidx.viewpager.widget.ViewPager
import com.base.core.BaseAction
import com.base.core.BaseApp
import com.dalvenix.core.CoreUtils
import com.hjq.permissions.OnPermissionCallback
import com.jaldavia.mobile.common.dialog.BaseDialog
import com.jaldavia.room.RoomAction

/**
 * The listeners LiveFragment hands to its dialogs, permission requests and pager.
 */

/** A dialog listener that does nothing on either button; callers override what they need. */
open class DialogDefaultListener : BaseDialog.OnDialogClickListener {
    override fun onOk() {}

    override fun onCancel() {}
}

/** Confirming on the PK opponent's avatar leaves for the opponent's room. */
class OnTargetUserDialogListener(private val fragment: LiveFragment) : DialogDefaultListener() {
    override fun onOk() {
        fragment.mPresenter.queryRoomType(fragment.lastUid)
    }
}

/** Confirming on the PK opponent's name leaves for the opponent's room. */
class OnSecondaryUserDialogListener(private val fragment: LiveFragment) : DialogDefaultListener() {
    override fun onOk() {
        fragment.mPresenter.queryRoomType(fragment.lastUid)
    }
}

/** Confirming silences the PK opponent (state 1). */
class SilenceDialogListener(private val fragment: LiveFragment) : DialogDefaultListener() {
    override fun onOk() {
        fragment.mPresenter.setSilence(1)
    }
}

/** Runs the action once every requested permission is held; a permanent denial is told in a dialog. */
open class CheckPermissionListener(private val callback: BaseAction, private val fragment: LiveFragment) : OnPermissionCallback {
    override fun onGranted(permissions: List<String>, all: Boolean) {
        if (all) {
            callback.call()
        }
    }

    override fun onDenied(permissions: List<String>, never: Boolean) {
        val context = fragment.context ?: return
        if (never) {
            val dialog = BaseDialog(
                context,
                BaseApp.context.resources.getString(com.jaldavia.app.R.string.y1),
                DialogDefaultListener()
            )
            dialog.setOkText(BaseApp.context.resources.getString(com.jaldavia.app.R.string.D))
            dialog.setCancelText(BaseApp.context.resources.getString(com.jaldavia.app.R.string.x))
            dialog.show()
        }
    }
}

/** The camera permission request: same handling as the audio and video one. */
class CheckVideoPermissionListener(callback: BaseAction, fragment: LiveFragment) : CheckPermissionListener(callback, fragment)

/** Tells the room whether the live page (page 1) or the blank page is showing. */
class PageChangeListener : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        CoreUtils.send(RoomAction.OnLivePageChange(position == 1))
    }
}
