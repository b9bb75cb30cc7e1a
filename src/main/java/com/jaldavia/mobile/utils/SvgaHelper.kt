/*
 * Wraps the shared SVGALoader to load SVGA animations from assets or from a URL, and forwards the
 * outcome to an optional SVGAParser.ParseCompletion. Each public loader passes two lambdas that
 * route into private handlers, which log and then call onComplete or onError. The cache flags are
 * passed to the loader unchanged. A null callback still loads and logs, but reports nothing.
 */
package com.jaldavia.mobile.utils

import com.base.core.utils.SVGALoader
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L

object SvgaHelper {
    private fun onAssetSvgaLoaded(
        filePath: String,
        callback: SVGAParser.ParseCompletion?,
        videoItem: SVGAVideoEntity
    ) {

        // Success is logged only when CoreUtils reports a test environment, whereas failures are
        // always logged.
        if (CoreUtils.isTestEnv()) L.a("SvgaHelper","decodeSVGAByAssets $filePath , videoItem: ${videoItem}")

        callback?.onComplete(videoItem)

    }

    private fun onAssetSvgaError(
        callback: SVGAParser.ParseCompletion?,
        filePath: String,
        throwable: Throwable
    ) {
        // onError takes no argument, so the throwable is dropped and only the path reaches the
        // log.
        callback?.onError()

        L.f("SvgaHelper","decodeSVGAByAssets onError $filePath")

    }

    private fun onRemoteSvgaLoaded(
        url: String,
        callback: SVGAParser.ParseCompletion?,
        videoItem: SVGAVideoEntity
    ) {

        if (CoreUtils.isTestEnv()) L.a("SvgaHelper","decodeSVGARemote $url , videoItem: ${videoItem}")

        callback?.onComplete(videoItem)

    }

    private fun onRemoteSvgaError(
        callback: SVGAParser.ParseCompletion?,
        url: String,
        throwable: Throwable
    ) {
        callback?.onError()

        L.f("SvgaHelper","decodeSVGARemote onError $url")
    }

    fun clearCache2() {
        SVGALoader.Companion.get().clearCache()
    }

    fun loadAssetSvga(
        filePath: String,
        cacheToMem: Boolean,
        callback: SVGAParser.ParseCompletion?
    ) {
        SVGALoader.Companion.get()
            .loadFromAssets(
                filePath,
                cacheToMem,
                { videoItem ->
                    onAssetSvgaLoaded(filePath, callback, videoItem)
                },
                { throwable ->
                    onAssetSvgaError(callback, filePath, throwable)
                }
            )
    }

    fun loadRemoteSvga(url: String, cacheInMem: Boolean, callback: SVGAParser.ParseCompletion?) {

        SVGALoader.Companion.get()
            .loadFromUrl(url, cacheInMem,
                { videoItem ->
                    onRemoteSvgaLoaded(url, callback, videoItem)
                },
                { throwable ->
                    onRemoteSvgaError(callback, url, throwable)
                })
    }
}
