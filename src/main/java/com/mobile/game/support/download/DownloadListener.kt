/*
 * Download progress, completion and error callbacks; each defaults to doing nothing, so
 * implementers override only what they need.
 */
package com.mobile.game.support.download

/**
 * 下载监听
 */
interface DownloadListener {

    fun onDownloadProgress(task: DownloadTask, soFarBytes: Long, totalBytes: Long) {}

    fun onDownloadCompleted(task: DownloadTask) {}

    fun onDownloadError(exception: DownloadException) {}

}
