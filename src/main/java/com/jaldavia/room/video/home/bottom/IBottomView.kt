/*
 * Declares the calls a presenter can make on the live room's bottom bar. These cover mic, face and
 * video toggles, message counts, mode and PK controls, guests, and showing or hiding the game
 * close control.
 */
package com.jaldavia.room.video.home.bottom

interface IBottomView {

    fun updateBossVideo(isVideo: Boolean)

    fun updateImMsgCount(count: Int)

    fun setMicBtnOpenAndEnable(speakOnOff: Boolean)

    fun setFaceViewVisible(isVisible: Boolean)

    fun setMicVisible(isVisible: Boolean)

    fun resetFuncMsgCount()

    fun updateBottomView()

    /**
     * Takes counts rather than lists, as does onLiveGuestUpdated.
     */
    fun setFuncMsgCount(number: Int)

    fun updatePkView()

    fun onLiveGuestUpdated(size: Int)

    fun updateModeButtons()

    fun showModePop()

    fun updateGameView()

    fun showFaceDialog()

    fun updateChatButton()

    fun openGuestDialog()

    fun hideGameClose()

    fun showGameClose()
}
