/*
 * Installs a process-wide Coil loader when the object is first accessed, then routes single-image
 * preload requests to it or to ImageLoadUtils. On API 28+ Coil decodes through ImageDecoderDecoder
 * and below that through GifDecoder. The memory cache takes a quarter of the available memory, the
 * disk cache shares the Glide cache directory, and crossfade is off. load() drops destroyed
 * contexts and null or empty URLs and resolves the URL before choosing a path.
 */
package com.jaldavia.mobile.utils

import android.content.Context
import android.os.Build
import coil.Coil
import coil.ComponentRegistry
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.disk.DiskCache
import coil.memory.MemoryCache
import coil.request.ImageRequest
import com.base.core.BaseApp
import com.jaldavia.mobile.glide.MyAppGlideModule

object ImageLoader {

    /**
     * A constant false, so load() takes the preloadDynamicWebp path, yet the Coil setup in init
     * still runs on first access.
     */
    val useCoil = false

    /**
     * Runs once, on first access of ImageLoader, so BaseApp.gContext must already be set by then.
     */
    init {
        Coil.setImageLoader(
            coil.ImageLoader.Builder(BaseApp.gContext)
                .components(ComponentRegistry.Builder().apply {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        add(ImageDecoderDecoder.Factory())
                    } else {
                        add(GifDecoder.Factory())
                    }
                }.build())
                .memoryCache { createMemoryCache() }
                .diskCache { createDiskCache() }
                .crossfade(false)
                .build()
        )
    }

    /**
     * 创建内存缓存
     */
    private fun createMemoryCache(): MemoryCache {
        return MemoryCache.Builder(BaseApp.gContext)
            .maxSizePercent(0.25)
            .build()
    }

    /**
     * 创建磁盘缓存
     * 使用与 Glide 相同的缓存目录
     */
    private fun createDiskCache(): DiskCache {
        // The `!!` throws if getImageCacheDir returns null, at the moment Coil runs this disk
        // cache initializer.
        return DiskCache.Builder()
            .directory(MyAppGlideModule.getImageCacheDir(BaseApp.gContext)!!)
            .build()
    }

    /**
     * width and height reach only the preloadDynamicWebp path; the Coil request ignores them.
     */
    fun load(context: Context, url: String?, width: Int, height: Int) {
        if (ImageLoadUtils.isContextDestroyed(context)) return
        if (url.isNullOrEmpty()) return

        if (useCoil) {
            // The request has no target, so it only fills Coil's caches; allowHardware(false)
            // keeps the decoded bitmap in software memory.
            Coil.imageLoader(context).enqueue(
                ImageRequest.Builder(context)
                    .data(url.resolveUrl())
                    .allowHardware(false)
                    .build()
            )
        } else
            ImageLoadUtils.preloadDynamicWebp(context, url.resolveUrl(), width, height)
    }

    /**
     * The URL is resolved first; with addSizeParam true, the resolved URL then goes through
     * getThumbUrl400.
     */
    fun String.resolveUrl(addSizeParam: Boolean = false): String {
        val finalUrl = ImageLoadUtils.resolveUrl(this)
        return if (addSizeParam) {
            ImageLoadUtils.getThumbUrl400(finalUrl)
        } else {
            finalUrl
        }
    }
}
