/*
 * Shows a confirmation dialog that adds an account to the blacklist or removes it, and turns the
 * resulting friend and follow events into toasts. showBlackDialogTop finds the current top
 * activity and hands off to showBlackDialog, which checks the account's current blacklist state to
 * choose the dialog text and the action. The @Subscribe handlers only receive events after
 * registerBus has been called. onAddBlackSuccess posts a refresh flag and, after an add, also
 * unfollows the account.
 */
package com.jaldavia.mobile.report

import android.app.Activity
import android.text.TextUtils
import com.base.core.BaseApp
import com.base.core.base.LiveDataBus
import com.base.core.friend.FriendEvent
import com.base.core.im.friend.IIMFriendCore
import com.base.core.praise.PraiseEvent
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.app.R
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.common.dialog.BaseDialog
import com.jaldavia.service.api.user.IUserService
import com.dalvenix.core.CoreUtils
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.util.JavaUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

object BlackListOperateManager {

    fun showBlackDialogTop(account: String?) {
        // A null or empty account returns here without showing anything.
        if (TextUtils.isEmpty(account)) return
        if (BaseApp.gStack.topActivity != null) BaseApp.gStack.topActivity?.let { showBlackDialog(it, account) }

    }

    fun showBlackDialog(activity: Activity, account: String?) {
        // The add or remove branch is fixed when the dialog is built. Confirming removes a listed
        // account and adds an unlisted one, and cancelling does nothing in either case.
        if (CoreManager.getCore(IIMFriendCore::class.java).isUserInBlackList(account))
            BaseDialog(activity, ResUtils.getText(R.string.E0), object : BaseDialog.OnDialogClickListener {
                override fun onOk() {
                    SC.get(IUserService::class.java)?.mgr?.removeFromBlackList(account)
                }

                override fun onCancel() = Unit
            }).show()
        else
            BaseDialog(activity, ResUtils.getText(R.string.g), object : BaseDialog.OnDialogClickListener {
                override fun onOk() {
                    SC.get(IUserService::class.java)?.mgr?.addToBlackList(account)
                }

                override fun onCancel() = Unit
            }).show()
    }

    fun registerBus() {
        // Without this registration, none of the handlers below are ever called.
        CoreUtils.register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddBlackSuccess(onDoBlackSuccess: FriendEvent.OnDoBlackSuccess) {
        // This refresh is posted for both adds and removes, before the toast, so listeners on this
        // key reload either way.
        LiveDataBus.with("OPTION_OPERATE_REFRESH_DATA").postValue(true)
        if (onDoBlackSuccess.isAdd) {
            BellToast.showToast(ResUtils.getText(R.string.l4))
            // Only runs after an add. The account string is converted to a Long for the unfollow
            // call.
            SC.get(IUserService::class.java).mgr.unfollow(JavaUtil.toLong(onDoBlackSuccess.account), true)
        } else {
            BellToast.showToast(ResUtils.getText(R.string.j4))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAttentionSuccess(onAttentionSuccess: PraiseEvent.OnAttentionSuccess) {
        // Events flagged as a check produce no toast. Otherwise isAttention chooses between the
        // two messages.
        if (!onAttentionSuccess.isCheckAttention) {
            if (onAttentionSuccess.isAttention) {
                BellToast.showToast(ResUtils.getText(R.string.p4))
            } else {
                BellToast.showToast(ResUtils.getText(R.string.T3))
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAttentionFailed(onAttentionFailed: PraiseEvent.OnAttentionFailed) {
    }


}
