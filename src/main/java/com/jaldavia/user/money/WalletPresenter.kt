/*
 * Connects the wallet screen to the user and app services it gets through SC. The request methods
 * return nothing, and the fetching is handed to the services' managers. The view is updated only
 * by the EventBus handlers, which run on the main thread. The banner query is the one call that
 * returns its result directly, as a suspend function.
 */
package com.jaldavia.user.money

import com.jaldavia.core.service.SC
import com.jaldavia.service.api.app.BannerConfigInfo
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.service.api.user.UserEvent
import com.jaldavia.service.api.user.bean.UserExpand
import com.jaldavia.ui.mvp.BasePresenter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WalletPresenter : BasePresenter<IWalletView>() {
    /**
     * 获取用户额外信息
     */
    val userExpand: UserExpand?
        get() {
            val userService = SC.getService(IUserService::class.java)
            return userService?.profile?.userExpand
        }

    /**
     * 刷新用户钱包
     */
    fun refreshWalletInfo() {
        val userService = SC.getService(IUserService::class.java)
        val chargeMgr = userService?.chargeMgr
        chargeMgr?.refreshWalletInfo()
    }

    /**
     * Returns null when the app service or its config control is missing; otherwise it returns the
     * banner list for the given type.
     */
    suspend fun queryHomeGlobalBannerInfo(type: Int): List<BannerConfigInfo>? =
        SC.getService(IAppSvr::class.java)?.configCtrl?.getBannerConfigs(type)


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetWalletInfo(info: UserEvent.OnGetWalletInfo) {
        view?.showWalletInfo(info.walletInfo)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetGuideUserInfoSuccess(success: UserEvent.OnGetGuideUserInfoSuccess) {
        view?.showGuideUserInfo(success.guideUserInfo)
    }

    fun requestGuideUserInfo() {
        val userService =
            SC.getService(IUserService::class.java)
        val mgr = userService?.mgr
        mgr?.queryGuideUserInfo()
    }


    /**
     * 查询用户额外信息
     */
    fun queryUserExpandInfo() {
        val userService =
            SC.getService(IUserService::class.java)
        val mgr = userService?.mgr
        mgr?.queryUserExpandInfo(
            SC.getService(IUserService::class.java)
                .profile
                .userAccount
                .uid
        )
    }

    /**
     * Ignores the event's payload and reads the extension data again from the cached profile
     * through userExpand, so the view gets null if the profile has none.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetUserExpandSuccess(ifSignSuccess: UserEvent.OnGetUserExpandSuccess?) {
        view?.showUserExpand(userExpand)
    }
}
