package com.jaldavia.room.video.home.bottom

/**
 * The video room's bottom bar.
 */
interface IBottomView {

    fun setVideoMode(isVideo: Boolean)

    fun updateMsgCount(count: Int)

    fun setMicBtnOpenAndEnable(speakOnOff: Boolean)

    fun setFaceViewVisible(isVisible: Boolean)

    fun setMicVisible(isVisible: Boolean)

    /**
     * Takes no arguments.
     */
    fun reset()

    fun hidePkButton()

    /**
     * Takes counts rather than lists, as does setMicCount.
     */
    fun setAudienceCount(num: Int)

    fun showPkButton()

    fun setMicCount(size: Int)

    fun showMicButton()

    fun showTicket()

    fun showGiftButton()

    fun showFaceView()

    fun showEmoji()

    fun showAudienceList()

    fun hideTicket()

    fun hideMore()
}
