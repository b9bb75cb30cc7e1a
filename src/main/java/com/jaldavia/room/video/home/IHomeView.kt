package com.jaldavia.room.video.home

import com.jaldavia.service.api.app.game.GameUrlData

/**
 * View contract for the video home screen: url, loading, error, countdown and game data.
 */
interface IHomeView {

    fun initView()

    fun showUrl(url: String)

    fun showLoading()

    fun hideLoading()

    fun showError()

    fun showCountdown(num: Int, time: Int)

    fun showRemainCount(num: Int)

    fun showCloseTip()

    fun hideCloseTip()

    fun showGameUrl(data: GameUrlData)
}
