/*
 * SVGA callback that, once playback finishes, hides the image view, stops its animation and clears
 * it, while repeat and pause events are ignored.
 */
package com.jaldavia.gift

import android.view.View
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView

class GiftEffectViewSvgaCallback(private val view: SVGAImageView) : SVGACallback {
    override fun onFinished() {
        view.visibility = View.GONE
        view.stopAnimation(true)
        view.clear()
    }

    /**
     * Per-frame progress is ignored; only onFinished() changes the view.
     */
    override fun onStep(frame: Int, percentage: Double) {
    }


    override fun onRepeat() {
    }

    override fun onPause() {}
}
