/*
 * Wraps Glide's loader for GlideUrl so that String URLs are fetched by that loader. The cache key
 * is swapped for a RelativeUrl, which leaves out scheme and host. Images with the same path and
 * query on different hosts therefore map to one disk cache entry.
 */
package com.jaldavia.mobile.glide

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import java.io.InputStream

/**
 * 加载 http 地址的图片，缓存 key 只使用 URL 的 path 和 query
 */
class RelativePathModelLoader(private val delegate: ModelLoader<GlideUrl, InputStream>) :
    ModelLoader<String, InputStream> {

    override fun buildLoadData(
        model: String,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<InputStream>? {
        val glideUrl = GlideUrl(model)

        val data = delegate.buildLoadData(glideUrl, width, height, options)
        // A null from the delegate means it cannot load this URL. The null is passed on, so Glide
        // tries other loaders.
        if (data == null) return null

        val relativeUrl = RelativeUrl(model)

        // The RelativeUrl is the source key. The ObjectKey of its normalized path is an alternate
        // key, and the delegate's fetcher does the download.
        return ModelLoader.LoadData(relativeUrl, listOf(ObjectKey(relativeUrl.normalizedUrl)), data.fetcher)
    }

    /**
     * Any string with this prefix matches, which covers both http and https.
     */
    override fun handles(url: String): Boolean {
        return url.startsWith("http")
    }

    class Factory : ModelLoaderFactory<String, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<String, InputStream> {
            return RelativePathModelLoader(multiFactory.build(GlideUrl::class.java, InputStream::class.java))
        }

        override fun teardown() {}
    }
}
