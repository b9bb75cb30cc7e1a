/*
 * Resolves a download's save path lazily from the raw path, a directory flag and the url.
 */
package com.mobile.game.support.download

import com.mobile.game.helper.PathHelper
import com.mobile.game.utils.PathUtils

/**
 * 文件下载请求
 */
open class FileDownloadRequest(
    override val url: String,
    path: String? = null,
    private val isDirectoryPath: Boolean? = null,
    tag: String? = null,
    override val header: Map<String, String>? = null,
    override val timeout: Long? = null
) : DownloadRequest {

    private val rawPath = path
    private val rawTag = tag

    /**
     * 保存的文件地址
     */
    val fullPath: String by lazy {
        // Cached after the first read, so generatedFilePath runs once per instance.
        generatedFilePath()
    }

    override val path: String
        get() = fullPath

    override val tag: String
        get() = rawTag ?: "DEFAULT_TAG"

    override fun equalsTarget(request: DownloadRequest): Boolean {
        // Only the url is compared, so requests with different paths or tags still match.
        return request.url == url
    }

    override fun createTask(): DownloadTask {
        return HolderDownloadTask()
    }

    /**
     * 生成文件下载地址
     */
    open fun generatedFilePath(): String {
        // isDirectoryPath true joins a url-derived name onto rawPath; false or null uses rawPath
        // as the file itself; a null rawPath defers to PathHelper.
        return if (rawPath != null) {
            if (isDirectoryPath == true) {
                PathUtils.plusPathNotNull(rawPath, PathHelper.generateNameByUrl(url))
            } else {
                rawPath
            }
        } else {
            PathHelper.generateExternalDownloadFilePath(url)
        }
    }

}
