/*
 * Declares the three callbacks a wallet screen implements; each one receives data that may be
 * null.
 */
package com.jaldavia.user.money

import com.base.core.pay.bean.WalletInfo
import com.jaldavia.service.api.home.bean.GuideUserInfo
import com.jaldavia.service.api.user.bean.UserExpand

interface IWalletView {
    fun showWalletInfo(walletInfo: WalletInfo?)
    fun showGuideUserInfo(guideUserInfo: GuideUserInfo?)
    fun showUserExpand(userExpand: UserExpand?)
}
