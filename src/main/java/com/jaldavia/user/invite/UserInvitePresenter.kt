/*
 * Connects the invite screen to the user service. queryUserInviteCount starts a request through
 * the invite controller, and three EventBus subscribers, run on the main thread, forward the
 * results to the attached view. When getView() returns null, the event is dropped.
 */
package com.jaldavia.user.invite

import com.jaldavia.core.service.SC
import com.jaldavia.mobile.CommonAction
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.service.api.user.UserEvent
import com.jaldavia.ui.mvp.BasePresenter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserInvitePresenter : BasePresenter<IInviteView>(){

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetInviteCountSuccess(success: UserEvent.OnGetInviteCountSuccess) {
        getView()?.showInviteCount(success.inviteCount)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInviteShare(share: CommonAction.OnInviteShare) {
        // This event passes none of its contents on; it only tells the view to run onRequestDone.
        getView()?.onRequestDone()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSetInviteCodeSuccess(success: UserEvent.OnSetInviteCodeSuccess) {
        getView()?.showInviteCode(success.inviteCode)
    }

    fun queryUserInviteCount() {
        SC.getService(IUserService::class.java).mgr.getInviteCtrl().queryInviteCount()
    }
}
