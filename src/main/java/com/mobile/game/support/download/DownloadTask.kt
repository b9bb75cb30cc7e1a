/*
 * One download: its id, state, request and file path, listeners that can be added with a tag and
 * removed by instance or tag, and start and stop.
 */
package com.mobile.game.support.download

import com.mobile.game.support.ICleared

/**
 * 下载任务
 */
interface DownloadTask : ICleared {

    val id: String

    /**
     * One of [DownloadState]'s values.
     */
    val state: Int

    val request: DownloadRequest

    val filePath: String?

    fun isPause(): Boolean = state == DownloadState.PAUSED

    fun addListener(tag: String?, listener: DownloadListener)

    fun removeListener(listener: DownloadListener)

    fun removeListener(tag: String)

    fun start()

    fun stop()
}
