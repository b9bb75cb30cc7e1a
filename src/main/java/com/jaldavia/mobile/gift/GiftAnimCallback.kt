/*
 * Receives the playback events that VapManage relays: errors, failures, start, completion and the
 * video's reported size.
 */
package com.jaldavia.mobile.gift

import com.tencent.qgame.animplayer.AnimView

interface GiftAnimCallback {
    fun onError(errorMsg: String)

    fun onFailed()

    fun onVideoStart()

    fun onVideoComplete()

    fun onVideoConfigReady(animView: AnimView?, width: Int, height: Int)
}
