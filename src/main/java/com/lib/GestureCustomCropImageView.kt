package com.lib

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import com.yalantis.ucrop.view.GestureCropImageView
import kotlin.math.roundToInt

/**
 * The crop screen's image view. [cropImage] answers the centred crop rectangle of the shown frame
 * at the target aspect ratio (offset x, offset y, width, height, in image pixels), so that the
 * caller can cut every frame of an animation the same way.
 */
class GestureCustomCropImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    GestureCropImageView(context, attrs) {

    private var aspectRatio = 0f
    private var frame: Bitmap? = null

    override fun setTargetAspectRatio(targetAspectRatio: Float) {
        aspectRatio = targetAspectRatio
        super.setTargetAspectRatio(targetAspectRatio)
    }

    override fun setImageBitmap(bm: Bitmap?) {
        frame = bm
        super.setImageBitmap(bm)
    }

    @Suppress("UNUSED_PARAMETER")
    fun cropImage(format: Bitmap.CompressFormat, quality: Int, callback: (Int?, Int?, Int?, Int?) -> Unit) {
        val image = frame ?: return callback(null, null, null, null)
        var width = image.width
        var height = image.height
        if (aspectRatio > 0) {
            if (width.toFloat() / height > aspectRatio) width = (height * aspectRatio).roundToInt()
            else height = (width / aspectRatio).roundToInt()
        }
        callback((image.width - width) / 2, (image.height - height) / 2, width, height)
    }
}
