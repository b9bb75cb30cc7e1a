/*
 * Sends an invite code to the user service's login controller and reacts to login outcome events
 * delivered on the main thread: a failure only hides the progress dialog, while a success closes
 * the page.
 */
package com.jaldavia.user.login.invite

import com.jaldavia.core.service.SC
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.service.api.user.UserEvent
import com.jaldavia.ui.mvp.BasePresenter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserInvitePresenter : BasePresenter<IInviteView>() {
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginCommonFailed(failed: UserEvent.OnLoginFailed) {
        // Events can arrive when no view is attached, and then there is nothing to update.
        if (getView() == null) {
            return
        }
        getView()!!.hideProgressDialog()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccess(success: UserEvent.OnLoginSuccess?) {
        if (getView() == null) {
            return
        }
        getView()!!.finishPage()
    }

    fun submitInviteCode(code: String) {
        SC.getService(IUserService::class.java).getMgr().getLoginCtrl().submitInviteCode(code)
    }
}
