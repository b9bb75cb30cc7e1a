/*
 * Integer codes for a download task's state, from IDLE at -1 to PAUSED at 4.
 */
package com.mobile.game.support.download

/**
 * 下载状态
 */
object DownloadState {

    const val IDLE = -1

    const val ERROR = 0

    const val SUCCESS = 1

    const val STARTED = 2

    const val PROGRESS = 3

    const val PAUSED = 4

}
