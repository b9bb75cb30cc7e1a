/*
 * Plays SVGA animations in an SVGAImageView: the URL and asset entry points each parse with a new
 * SVGAParser and hand over the same kind of completion, which sets the decoded item on the view
 * and starts it; play and loadSvga forward to the URL path, loadAssetSvga to the asset path.
 */
package com.jaldavia.mobile.utils

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.net.URL

/**
 * Plays SVGA animations (avatar frames, headwear, live badges) in an SVGAImageView, from a URL or
 * from the app's assets, looping.
 */
object SvgaUtil {

    val instance: SvgaUtil
        get() = this

    private fun completion(view: SVGAImageView): SVGAParser.ParseCompletion {
        return object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                view.setVideoItem(videoItem)
                view.startAnimation()
            }

            /**
             * Parse failures are dropped, so the view keeps whatever it showed before.
             */
            override fun onError() {
            }
        }
    }

    fun drawSvgaEffect(url: String?, view: SVGAImageView) {
        if (url.isNullOrEmpty()) {
            return
        }
        // A malformed URL string throws from the URL constructor and is only printed here.
        try {
            SVGAParser(view.context).decodeFromURL(URL(url), completion(view))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun drawSvgaEffectByAssets(name: String, view: SVGAImageView) {
        SVGAParser(view.context).decodeFromAssets(name, completion(view))
    }

    fun play(url: String?, view: SVGAImageView) = drawSvgaEffect(url, view)

    fun loadSvga(url: String?, view: SVGAImageView) = drawSvgaEffect(url, view)

    fun loadAssetSvga(name: String, view: SVGAImageView) = drawSvgaEffectByAssets(name, view)
}
