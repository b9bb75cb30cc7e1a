/*
 * Wraps a download failure together with the request or task involved; listeners receive it
 * through onDownloadError.
 */
package com.mobile.game.support.download

/**
 * 下载异常
 */
class DownloadException : Exception {

    private var request: DownloadRequest? = null
    private var task: DownloadTask? = null

    constructor(request: DownloadRequest, throwable: Throwable) : super(throwable) {
        this.request = request
    }

    fun task(): DownloadTask? = task

    /**
     * This constructor fills both fields by taking the request from the task; the other
     * constructors leave task() null.
     */
    constructor(task: DownloadTask, throwable: Throwable) : super(throwable) {
        this.task = task
        this.request = task.request
    }

    constructor(message: String) : super(message)
}
