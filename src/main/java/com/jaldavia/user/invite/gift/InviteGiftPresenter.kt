/*
 * Asks the user service's invite controller to load invite gifts. The result comes back as an
 * EventBus event handled on the main thread and is passed to the attached view, if there is one.
 */
package com.jaldavia.user.invite.gift

import com.jaldavia.core.service.SC
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.service.api.user.UserEvent
import com.jaldavia.ui.mvp.BasePresenter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InviteGiftPresenter : BasePresenter<IGiftView>() {

    /**
     * 查询邀请礼包
     */
    fun queryInviteGift(){
        SC.getService(IUserService::class.java).mgr.inviteCtrl.queryInviteGift()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetInviteGiftSuccess(event: UserEvent.OnGetInviteGiftSuccess){
        view?.showGiftList(event.inviteGifts)
    }

}
