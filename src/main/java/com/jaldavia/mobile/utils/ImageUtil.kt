/*
 * Loads images with Glide into ImageViews or view backgrounds, with optional horizontal mirroring,
 * and builds nine-patch backgrounds from downloaded bitmaps. loadImage turns mirroring on when
 * LanguageHelper.isAr is true. loadNinePatchDrawable scales the bitmap to a target height and then
 * picks a stretch chunk in this order: the scaled bitmap's own chunk, the source chunk rescaled,
 * or a generated chunk. The generated chunk uses the caller's divs or a centred chunkWidth by
 * chunkHeight region.
 */
package com.jaldavia.mobile.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.NinePatch
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.view.View
import android.widget.ImageView
import com.jaldavia.mobile.glide.GlideApp
import com.base.core.language.LanguageHelper
import com.base.core.utils.ResUtils
import com.base.core.utils.forDimenPixelSize
import com.jaldavia.app.R
import com.jaldavia.mobile.utils.image.NinePatchChunk
import com.jaldavia.room.audio.talk.factory.image.NinePatchChunk as SourceNinePatchChunk
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.dalvenix.core.log.L
import kotlin.math.min

object ImageUtil {

    /**
     * 九宫格规则拉伸
     */
    private var chunkWidth = R.dimen.l.forDimenPixelSize()
    /**
     * Both sizes are read from dimension resources once, when ImageUtil is first accessed; they
     * size the default stretch region in loadNinePatchDrawable.
     */
    private var chunkHeight = R.dimen.y.forDimenPixelSize()


    /**
     * Activity 已销毁判断，容错
     */
    private fun isActivityDestroyed(context: Context?): Boolean {
        // Only an Activity can count as destroyed; every other context, and null, passes this
        // check.
        return context is Activity && (context.isFinishing || context.isDestroyed)
    }

    fun getChunkWidth(): Int {
        return chunkWidth
    }

    fun getChunkHeight(): Int {
        return chunkHeight
    }

    /**
     * 根据语言加载图片
     * @param context 上下文
     * @param resId 图片资源
     * @param imageView 图片承载控件
     */
    fun loadImage(context: Context?, resId: Any, imageView: ImageView?) {
        loadImageCore(context, resId, imageView, LanguageHelper.isAr)
    }


    /**
     * 核心图片加载逻辑
     * @param isMirror 是否反转图片
     * @param defaultRes 默认占位图资源
     */
    fun loadImageCore(
        context: Context?,
        resId: Any,
        imageView: ImageView?,
        isMirror: Boolean = false,
        isSkipMemoryCache: Boolean = true,
        defaultRes: Int = 0
    ) {
        // A null context passes here and fails at context!! below; the try swallows that
        // exception, so the call does nothing.
        if (isActivityDestroyed(context)) return
        // 入参判空 + ImageView 判空
        if (resId == 0 || imageView == null) return
        // Only string forms starting with "http" are resolved; resource ids and other models go to
        // Glide unchanged.
        val model = if (resId.toString().startsWith("http")) ImageLoadUtils.resolveUrl(resId.toString()) else resId
        try {
            if (isMirror) {
                // defaultRes is used only on this mirrored path, and failure or clear leaves the
                // view as it was.
                GlideApp.with(context!!).asBitmap().load(model).placeholder(defaultRes).skipMemoryCache(isSkipMemoryCache).into(object : CustomViewTarget<ImageView, Bitmap>(imageView) {
                    override fun onResourceCleared(placeholder: Drawable?) {}

                    override fun onLoadFailed(errorDrawable: Drawable?) {}

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // 水平镜像
                        val matrix = Matrix()
                        matrix.postScale(-1f, 1f)  // 翻转x轴
                        // The -1 x-scale yields a new mirror-image bitmap of the same size;
                        // Glide's resource bitmap is left unchanged.
                        val flippedBitmap = Bitmap.createBitmap(resource, 0, 0, resource.width, resource.height, matrix, false)
                        // 设置翻转后的 Bitmap
                        view?.setImageBitmap(flippedBitmap)
                    }

                })
            } else {
                // This path ignores defaultRes, so no placeholder is shown.
                GlideApp.with(context!!).load(model).skipMemoryCache(isSkipMemoryCache).into(imageView)
            }
        } catch (ignore: Exception) {
        }
    }

    /**
     * 加载九宫格拉伸图片
     */
    fun loadNinePatchDrawable(
        context: Context?, urlMode: Any?, view: View?, isMirror: Boolean = false, height: Int = ResUtils.getDimen(R.dimen.V), ninePatchChunk: NinePatchChunk? = null
    ) {

        if (isActivityDestroyed(context)) return

        if (urlMode == null || view == null) return
        // This check comes after the Activity check because isActivityDestroyed treats null as
        // alive.
        if (context == null) return

        // Any String is resolved here, unlike loadImageCore, which resolves only strings starting
        // with "http".
        val finalUrl = if (urlMode is String) ImageLoadUtils.resolveUrl(urlMode) else urlMode

        GlideApp.with(context).asBitmap().load(finalUrl).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?) {
                // 对图片进行缩放
                val contentHeight = min(height, resource.height)
                // Without mirroring the height is capped at the source height, so a 200x40 source
                // with height 50 stays 200x40 while a 200x100 source becomes 100x50. The mirrored
                // path scales to height itself, so 200x40 becomes 250x50. A height of -1 keeps the
                // natural size on both paths.
                val scaleBitmap = if (isMirror) {
                    // 水平镜像
                    val matrix = Matrix()
                    matrix.postScale(-1f, 1f)  // 翻转x轴
                    val flippedBitmap = Bitmap.createBitmap(resource, 0, 0, resource.width, resource.height, matrix, false)
                    if (height != -1) {
                        Bitmap.createScaledBitmap(flippedBitmap, resource.width * height / resource.height, height, true)
                    } else {
                        flippedBitmap
                    }
                } else {
                    if (height == -1) {
                        resource
                    } else {
                        Bitmap.createScaledBitmap(resource, resource.width * contentHeight / resource.height, contentHeight, true)
                    }
                }

                val drawable = when {
                    // A valid chunk on the drawn bitmap is used as it is, with zero padding.
                    NinePatch.isNinePatchChunk(scaleBitmap.ninePatchChunk) -> {
                        NinePatchDrawable(context.resources, scaleBitmap, scaleBitmap.ninePatchChunk, Rect(0, 0, 0, 0), null)
                    }

                    NinePatch.isNinePatchChunk(resource.ninePatchChunk) -> {
                        // The source's chunk counts the source's pixels: its stretch divs are
                        // scaled to the drawn bitmap, and flipped with it when mirrored.
                        val source = SourceNinePatchChunk.fromBytes(resource.ninePatchChunk)!!
                        // Each (first, last) pair is scaled by to/from with integer division:
                        // source width 100, drawn width 50 and div (20,30) give (10,15). When
                        // mirrored they give (35,40), and the list is reversed so the divs stay in
                        // ascending order.
                        fun divs(ints: IntArray, from: Int, to: Int, flip: Boolean) = ArrayList(ints.toList().chunked(2).map { (first, last) ->
                            val start = first * to / from
                            val stop = last * to / from
                            if (flip) NinePatchChunk.Div(to - stop, to - start) else NinePatchChunk.Div(start, stop)
                        }.let { if (flip) it.reversed() else it })
                        val chunk = NinePatchChunk()
                        chunk.xDivs = divs(source.xDivs, resource.width, scaleBitmap.width, isMirror)
                        // y divs are never flipped because mirroring is horizontal only.
                        chunk.yDivs = divs(source.yDivs, resource.height, scaleBitmap.height, false)
                        // 1 is the nine-patch "no color" marker, so each region is drawn from the
                        // bitmap pixels instead of as a solid fill; there is one entry per source
                        // colour slot.
                        chunk.colors = IntArray(source.colors.size) { 1 }
                        val ninePatch = NinePatch(scaleBitmap, chunk.toBytes())
                        NinePatchDrawable(context.resources, ninePatch)
                    }

                    else -> {
                        // 动态生成一个图片的ninePatchChunk，来做九宫格拉伸处理
                        val ninePatchChunk = ninePatchChunk?.let {
                            // 给出了拉伸区域
                            val newNinePatchChunk = NinePatchChunk()
                            // The stretch span is centred: a bitmap 300 wide with chunkWidth 20
                            // gives centerLeft 140 and div (140,160).
                            val centerLeft = (scaleBitmap.width - getChunkWidth()) / 2
                            val centerTop = (scaleBitmap.height - getChunkHeight()) / 2
                            newNinePatchChunk.xDivs = it.xDivs ?: arrayListOf(NinePatchChunk.Div(centerLeft, centerLeft + getChunkWidth()))
                            newNinePatchChunk.yDivs = it.yDivs ?: arrayListOf(NinePatchChunk.Div(centerTop, centerTop + getChunkHeight()))
                            newNinePatchChunk
                        } ?: run {
                            // 未给出拉伸区域，中心区域做拉伸
                            val newNinePatchChunk = NinePatchChunk()
                            val centerLeft = (scaleBitmap.width - getChunkWidth()) / 2
                            val centerTop = (scaleBitmap.height - getChunkHeight()) / 2
                            newNinePatchChunk.xDivs = arrayListOf(NinePatchChunk.Div(centerLeft, centerLeft + getChunkWidth()))
                            newNinePatchChunk.yDivs = arrayListOf(NinePatchChunk.Div(centerTop, centerTop + getChunkHeight()))
                            newNinePatchChunk
                        }
                        // Nine entries, one for each region of the 3x3 grid that one x div and one
                        // y div produce.
                        ninePatchChunk.colors = intArrayOf(1, 1, 1, 1, 1, 1, 1, 1, 1)
                        // Zero padding means that setting this drawable as the background adds no
                        // content padding to the view.
                        val padding = ninePatchChunk.padding
                        padding.left = 0
                        padding.right = 0
                        padding.top = 0
                        padding.bottom = 0
                        val ninePatch = NinePatch(scaleBitmap, ninePatchChunk.toBytes())
                        NinePatchDrawable(context.resources, ninePatch)
                    }
                }
                // Only a successful load changes the background; a failed or cleared load is
                // logged and leaves the background as it was.
                view.background = drawable
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                L.e("ImageUtil", "onLoadCleared $placeholder")
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                L.e("ImageUtil", "onLoadFailed $errorDrawable")
            }
        })
    }

}
