/*
 * Sets the bitmap as this SVGA entity's dynamic image under the key cometip.
 */
package com.jaldavia.gift

import android.graphics.Bitmap
import com.opensource.svgaplayer.SVGADynamicEntity

fun SVGADynamicEntity.setAvatarEntity(bitmap: Bitmap, cometip:String) {
    setDynamicImage(
        bitmap,cometip
    )
}
