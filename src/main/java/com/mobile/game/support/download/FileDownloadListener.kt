package com.mobile.game.support.download

/**
 * 文件下载监听
 */
class FileDownloadListener : DownloadListener {



}
