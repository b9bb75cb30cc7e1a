package com.belrelor.download

import com.belrelor.download.core.DownloadTask
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

internal val downloadClient: OkHttpClient by lazy {
    OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .build()
}

/**
 * A task that downloads url to savePath/saveName in this scope; the file name defaults to the
 * url's last path segment. A task still registered for the same url and file is returned again.
 * Nothing is fetched until [DownloadTask.start].
 */
fun CoroutineScope.download(url: String, saveName: String = "", savePath: String = ""): DownloadTask {
    val name = saveName.ifEmpty { url.substringBefore('?').substringAfterLast('/') }
    return DownloadTask.obtain(this, url, name, savePath)
}
