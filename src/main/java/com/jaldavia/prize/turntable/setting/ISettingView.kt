/*
 * Lets a presenter close the setting screen and show gold and player-count text.
 */
package com.jaldavia.prize.turntable.setting

interface ISettingView {

    fun close()

    fun setGold(number: String)

    fun setCount(count: String)
}
