/*
 * Configures the GSY video player library: init passes a context to GSYVideoManager, and
 * useExoPlayerBackend points playback at the Exo2 implementations.
 */
package com.mobile.videoplayer

import android.content.Context
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.cache.CacheFactory
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import tv.danmaku.ijk.media.exo2.Exo2PlayerManager
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager

object VideoPlayerInitiallizer {

    fun init(context: Context) {
        GSYVideoManager.instance().initContext(context)
    }

    fun useExoPlayerBackend() {
        PlayerFactory.setPlayManager(Exo2PlayerManager::class.java)
        // The cache manager is switched too, so playback and caching both use the ExoPlayer
        // classes.
        CacheFactory.setCacheManager(ExoPlayerCacheManager::class.java)
    }

}
