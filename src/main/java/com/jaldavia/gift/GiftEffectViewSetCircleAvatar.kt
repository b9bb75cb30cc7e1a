/*
 * Passes the bitmap as given to setDynamicImage on this SVGA entity, keyed by cometip.
 */
package com.jaldavia.gift

import android.graphics.Bitmap
import com.opensource.svgaplayer.SVGADynamicEntity

fun SVGADynamicEntity.setCircleAvatarEntity(bitmap: Bitmap, cometip:String) {
    setDynamicImage(
        bitmap,cometip
    )
}
