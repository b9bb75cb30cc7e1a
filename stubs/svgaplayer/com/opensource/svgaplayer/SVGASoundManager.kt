// Stand-in for SVGAPlayer (com.opensource.svgaplayer): the sound player of animations; plays nothing.
package com.opensource.svgaplayer

object SVGASoundManager {
    fun release() {
    }
}
