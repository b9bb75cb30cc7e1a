/*
 * Describes one download by url, save path, tag, headers and timeout; createTask turns a request
 * into a DownloadTask, and equalsTarget decides whether two requests count as the same.
 */
package com.mobile.game.support.download

/**
 * 下载请求
 */
interface DownloadRequest {

    /**
     * 请求地址
     */
    val url: String

    /**
     * 保存路径
     */
    val path: String

    /**
     * 标签
     */
    val tag: String

    /**
     * 请求头
     */
    val header: Map<String, String>?

    /**
     * 超时时间
     */
    val timeout: Long?

    /**
     * 比较对象
     */
    fun equalsTarget(request: DownloadRequest): Boolean

    /**
     * 创建任务
     */
    fun createTask(): DownloadTask

    companion object {

        /**
         * 创建下载
         */
        fun build(
            url: String,
            path: String? = null,
            isDirectoryPath: Boolean? = null,
            tag: String? = null,
            header: Map<String, String>? = null,
            timeout: Long? = null
        ): DownloadRequest {
            // Always yields a FileDownloadRequest, so path resolution, the default tag and task
            // creation follow that class.
            return FileDownloadRequest(url, path, isDirectoryPath, tag, header, timeout)
        }

    }

}
