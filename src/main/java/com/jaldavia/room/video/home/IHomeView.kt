package com.jaldavia.room.video.home

import com.jaldavia.service.api.app.game.GameUrlData

/**
 * View contract for the video home screen: light dialog, top margin, ticket countdown, PK guide and game data.
 */
interface IHomeView {

    fun initView()

    fun showLightDialog(offlineLightingURL: String)

    fun updateTopMargin()

    fun dismissTicketDialog()

    fun onLoadEmpty()

    fun showTicketDialog(num: Int, time: Int)

    fun updateTicketNum(num: Int)

    fun checkPkWait()

    fun hideGuideAndCancel()

    fun onGameUrl(data: GameUrlData)
}
