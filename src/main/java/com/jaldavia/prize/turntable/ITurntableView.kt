/*
 * Screen callbacks that TurntablePresenter invokes from main-thread events, each guarded by a null
 * check on the view.
 */
package com.jaldavia.prize.turntable

interface ITurntableView {
    fun showTurntableInfo()
    fun refreshActionButtons()
    fun showUserQueryResult()
    fun updateCountdown(remaining: Int)
    fun showTurntableView()
    fun showTurntableEnd()
    fun showLoading()
    fun hideLoading()
    fun dismissTurntable()
    fun showOutView(nickname: String, avatar: String)
    fun dismissOutView()
}
