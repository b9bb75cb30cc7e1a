/*
 * Requests a page of invited users from the user service's invite controller. When the
 * OnGetInviteUserSuccess event arrives on the main thread, the list goes to the attached view, or
 * is dropped if none is attached.
 */
package com.jaldavia.user.invite.count

import com.jaldavia.core.service.SC
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.service.api.user.UserEvent
import com.jaldavia.ui.mvp.BasePresenter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InviteCountPresenter : BasePresenter<ICountView>() {

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetInviteUserSuccess(success: UserEvent.OnGetInviteUserSuccess) {
        getView()?.showInviteUsers(success.inviteUsers)
    }

    fun queryInviteUser(pageNum: Int, pageSize: Int) {
        SC.getService(IUserService::class.java).mgr.getInviteCtrl().queryInviteUser(pageNum, pageSize)
    }
}
