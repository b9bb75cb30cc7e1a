/*
 * Configures Glide for the app: a default decode format, and cache and bitmap-pool sizes, in
 * applyOptions, plus the model loaders in registerComponents. Glide finds the module through its
 * annotation and calls applyOptions and then registerComponents. registerComponents reads the
 * domain-check state and the environment once and keeps them in two fields. Only when the state is
 * CONFIG_CENTER_VPN in a release environment does it put an OkHttp loader with a custom DNS ahead
 * of Glide's default loader for GlideUrl. It always registers RelativePathModelLoader for String
 * models.
 */
package com.jaldavia.mobile.glide

import android.content.Context
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.dns.OkHttpDns
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.Excludes
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.engine.cache.ExternalPreferredCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.pelridor.xchat_framework.glide.StorageUtils
import java.io.File
import java.io.InputStream
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.OkHttpClient

/**
 * @GlideModule 处理 Glide 的配置代码
 */
@GlideModule
@Excludes
class MyAppGlideModule : AppGlideModule() {
    /**
     * Images decode as RGB_565 with hardware bitmaps disallowed. The memory cache and the bitmap
     * pool each get an eighth of the maximum heap, so a 256 MB heap gives 32 MB to each.
     */
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // Decode as RGB_565 by default
        builder.setDefaultRequestOptions(
            RequestOptions.formatOf(
            DecodeFormat.PREFER_RGB_565)
            .disallowHardwareConfig())

        // Memory Cache Size
        val maxMemory = Runtime.getRuntime().maxMemory() / 8
        builder.setMemoryCache(LruResourceCache(maxMemory))
        // Disk Cache Size
        builder.setDiskCache(ExternalPreferredCacheDiskCacheFactory(context, SIZE))
        // BitmapPool Size
        builder.setBitmapPool(LruBitmapPool(maxMemory))
    }

    /**
     * The two fields are filled only while they are still 0. If the service lookup throws, they
     * stay 0, no condition below matches, and GlideUrl loads through Glide's default loader.
     */
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        L.log(TAG, "registerComponents")

        try {
            if (serverConfig == 0) {
                serverConfig = SC.get(IAppSvr::class.java).configCtrl.getDomainCheckState();
            }
            if (envMode == 0) {
                envMode = if (CoreUtils.isTestEnv()) ENV_TEST else ENV_RELEASE;
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Only release builds with this config load GlideUrl through the custom DNS client
        if (serverConfig == CONFIG_CENTER_VPN && envMode == ENV_RELEASE) {
            val httpBuilder = OkHttpClient.Builder()
            // The client resolves hosts through OkHttpDns and times out connect, read and write
            // after 10 seconds each.
            val okHttpClient = httpBuilder.dns(OkHttpDns.getInstance(context))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .eventListener(object : EventListener() {
                    // Logs the URL of every request this client starts.
                    override fun callStart(call: Call) {
                        L.logFormat(TAG, "registerComponents url: %s", call.request().url.toString())
                    }
                }).build()

            // prepend puts this factory ahead of the GlideUrl loaders already registered, so this
            // loader is tried first.
            registry.prepend(
                GlideUrl::class.java,
                InputStream::class.java,
                OkHttpUrlLoader.Factory(okHttpClient)
            )
        }

        // Strings starting with "http" are matched here before the default String loaders.
        // RelativePathModelLoader then fetches through whichever GlideUrl loader comes first,
        // which is the OkHttp one when it was added above.
        registry.prepend(
            String::class.java,
            InputStream::class.java,
            RelativePathModelLoader.Factory()
        )
    }

    // GlideModule 只通过注解注册，不解析 manifest
    override fun isManifestParsingEnabled(): Boolean {
        // Glide then skips scanning AndroidManifest.xml for module entries.
        return false
    }

    /**
     * 0 means not yet resolved. Otherwise it holds the value from getDomainCheckState.
     */
    private var serverConfig = 0
    /**
     * 0 means not yet resolved, 1 means test and 2 means release.
     */
    private var envMode = 0
    private val MB = 1024 * 1024
    /**
     * Disk cache size: 256 MiB.
     */
    private val SIZE = 1024 * 1024 * 256L

    companion object{
        private const val TAG = "MyAppGlideModule"
        private const val ENV_TEST = 1
        private const val ENV_RELEASE = 2
        private const val CONFIG_CENTER_VPN = 2

        /**
         * Returns StorageUtils' cache directory for the package name plus "/cache/image/". It may
         * be null.
         */
        fun getImageCacheDir(context: Context): File? {
            return StorageUtils.getCacheDirectory(context, context.packageName + "/cache/image/")
        }
    }
}
