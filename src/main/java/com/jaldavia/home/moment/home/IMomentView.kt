/*
 * Contract for a moment screen to receive banners, dynamics lists per type, tips, follow and
 * user-state updates, loading dismissal and tab changes.
 */
package com.jaldavia.home.moment.home

import com.jaldavia.service.api.app.BannerConfigInfo
import com.jaldavia.service.api.home.bean.HomeDynamics

interface IMomentView {

    fun showBanners(banners: List<BannerConfigInfo>)

    fun showDynamics(dynamics: MutableList<HomeDynamics>, type: Int)

    fun showTip(tip: String?, type: Int)

    fun updateFollowState(follow: Boolean, userId: Long)

    fun showUserState(userId: Long, state: Int)

    fun dismissLoading()

    fun onTabChanged(type: Int)
}
