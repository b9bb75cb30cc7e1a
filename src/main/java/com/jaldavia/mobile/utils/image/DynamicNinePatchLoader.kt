/*
 * Loads an image through Glide as a bitmap and sets it as a view's background in nine-patch form,
 * so the view can stretch it horizontally. The one entry point resolves string models first. The
 * CustomTarget callback then optionally mirrors the bitmap, fits it to a target height, applies a
 * uniform scale and wraps the result in a NinePatchDrawable. If the bitmap carries no valid
 * nine-patch chunk, a chunk is built that stretches only a centred strip as wide as stretchWidth.
 * The stretch sizes live on the singleton, so every call shares them.
 */
package com.jaldavia.mobile.utils.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.NinePatch
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.view.View
import com.base.core.utils.forDimenPixelSize
import com.jaldavia.app.R
import com.jaldavia.mobile.glide.GlideApp
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

object DynamicNinePatchLoader {

    /**
     * Pixel width of the centred stretch strip used when the image has no chunk of its own; it is
     * read once, when the object is initialised.
     */
    private var stretchWidth = R.dimen.h.forDimenPixelSize()
    private var stretchHeight = R.dimen.h.forDimenPixelSize()


    /**
     * The fallback chunk builder below reads the strip width through this getter.
     */
    fun getStretchWidth(): Int = stretchWidth

    /**
     * 加载图片.9并设置为背景
     *
     * @param context 上下文
     * @param urlMode 图片链接或本地图片
     * @param view 需要设置背景的控件
     * @param isMirror 是否镜像
     */
    fun loadNinePatchDrawable(
        context: Context?,
        urlMode: Any?,
        view: View?,
        isMirror: Boolean = false,
        height: Int = -1,
        ninePatchChunk: NinePatchChunk? = null,
        startXPercent: Float? = null,
        tag: Int = 0,
        scale: Float = 1f
    ) {
        // A missing context, model or view ends the call silently: no Glide request is made and no
        // tag is cleared.
        if (urlMode == null || view == null || context == null) {
            return
        }
        // Only String models go through ImageLoadUtils.resolveUrl; any other model is handed to
        // Glide unchanged.
        val url = if (urlMode is String) {
            ImageLoadUtils.resolveUrl(urlMode)
        } else {
            urlMode
        }
        GlideApp.with(context)
            .asBitmap()
            .load(url)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    println("loadNinePatchDrawable height: $height     resource.width ${resource.width}   height  ${resource.height}")
                    val loaded: Bitmap = if (isMirror) {
                        val matrix = Matrix()
                        // A horizontal scale of -1 flips the image left to right, and createBitmap
                        // places the result back in view, so the mirrored bitmap keeps the source
                        // size.
                        matrix.postScale(-1f, 1f)
                        val mirroredBitmap = Bitmap.createBitmap(
                            resource,
                            0,
                            0,
                            resource.width,
                            resource.height,
                            matrix,
                            false
                        )
                        // Height fitting keeps the aspect ratio using integer maths, so a 200x100
                        // image with height 50 becomes 200*50/100 = 100 wide by 50 high. Mirroring
                        // always happens before fitting, and a height of 0 or less skips fitting.
                        if (height > 0) {
                            Bitmap.createScaledBitmap(
                                mirroredBitmap,
                                resource.width * height / resource.height,
                                height,
                                true
                            )
                        } else {
                            mirroredBitmap
                        }
                    } else {
                        if (height > 0) {
                            Bitmap.createScaledBitmap(
                                resource,
                                resource.width * height / resource.height,
                                height,
                                true
                            )
                        } else {
                            resource
                        }
                    }
                    // scale resizes the loaded (and height-fitted) image on both sides.
                    val bitmap = if (scale != 1f) Bitmap.createScaledBitmap(loaded,
                        (loaded.width * scale).toInt().coerceAtLeast(1), (loaded.height * scale).toInt().coerceAtLeast(1), true) else loaded
                    // A chunk carried by the bitmap itself is used as it is, with an empty padding
                    // rect; otherwise a fallback chunk is built.
                    val drawable = if (NinePatch.isNinePatchChunk(bitmap.ninePatchChunk)) {
                        NinePatchDrawable(
                            context.resources,
                            bitmap,
                            bitmap.ninePatchChunk,
                            Rect(),
                            null
                        )
                    } else {
                        // 图片不带九宫格信息时，以居中区域构造九宫格
                        val chunk = NinePatchChunk().apply {
                            // Centres the strip: a 100 px wide bitmap with a 20 px strip gives
                            // startX 40 and a stretchable span of 40..60, and everything outside
                            // that span stays fixed.
                            val startX = (bitmap.width - getStretchWidth()) / 2
                            xDivs = arrayListOf(NinePatchChunk.Div(startX, startX + getStretchWidth())) // x轴可拉伸
                            yDivs = arrayListOf()  // y轴不可拉伸
                            // 各区域均无固定颜色
                            colors = IntArray(9) { 1 }
                            // 不要padding
                            padding.set(0, 0, 0, 0)
                        }
                        NinePatchDrawable(
                            context.resources,
                            NinePatch(bitmap, chunk.toBytes(), null)
                        )
                    }
                    // This runs in the Glide callback once the bitmap is ready, not during
                    // loadNinePatchDrawable itself.
                    view.background = drawable
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    // A tag of 0 means no key was given; otherwise the view's tag under that key
                    // is reset to null when the load is cleared or fails.
                    if (tag != 0) view.setTag(tag, null)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    if (tag != 0) view.setTag(tag, null)
                }
            })
    }
}
