/*
 * Implements DownloadTask with fixed values: it reports SUCCESS with an empty id and file path,
 * and ignores listeners, start and stop.
 */
package com.mobile.game.support.download

/**
 * 下载任务
 */
class HolderDownloadTask : DownloadTask {

    override val id: String
        get() = ""

    override val state: Int
        get() = DownloadState.SUCCESS

    /**
     * Builds a fresh request with an empty url and path on every read.
     */
    override val request: DownloadRequest
        get() = DownloadRequest.build("", "")

    override val filePath: String?
        get() = ""

    override fun isPause(): Boolean {
        return super.isPause()
    }

    override fun addListener(tag: String?, listener: DownloadListener) {

    }

    override fun removeListener(listener: DownloadListener) {
    }

    override fun removeListener(tag: String) {
    }

    override fun onCleared() {
        super.onCleared()
    }

    override fun start() {

    }

    override fun stop() {

    }



}
