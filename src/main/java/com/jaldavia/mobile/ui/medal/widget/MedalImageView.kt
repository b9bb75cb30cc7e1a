/*
 * Shows one medal, choosing its big or small picture and loading it with Coil or with
 * ImageLoadUtils, depending on ImageLoader.useCoil. On the non-Coil path, WebP and plain-picture
 * medals use separate loaders. Medals that are neither get the default medal drawable. On the Coil
 * path the resolved URL is kept in the view tag, so loading the same medal again while a drawable
 * is present is skipped; clearMedal resets that tag so the next load goes through.
 * startWebpAnimation and stopWebpAnimation toggle whichever WebpDrawable or ScaleDrawable is
 * currently shown.
 */
package com.jaldavia.mobile.ui.medal.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import coil.Coil
import coil.drawable.ScaleDrawable
import coil.request.ImageRequest
import coil.target.ImageViewTarget
import com.base.core.medal.bean.Medal
import com.jaldavia.app.R
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.mobile.utils.ImageLoader
import com.bumptech.glide.integration.webp.decoder.WebpDrawable

class MedalImageView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    ImageView(context, attrs, defStyleAttr) {

    fun setMedal(medal: Medal?) {
        if (medal == null) {
            // just clear old data
            clearMedal()
            return
        }
        loadMedal(medal)
    }

    /**
     * @param mediaSizeType 勋章尺寸类型
     */
    fun loadMedal(medal: Medal, mediaSizeType: Int = 0) {
        // A positive localSizeSpecific forces a square size onto the existing layoutParams, so the
        // view must already have layout params when this runs.
        if (medal.localSizeSpecific > 0) {
            layoutParams.width = medal.localSizeSpecific
            layoutParams.height = medal.localSizeSpecific
        }

        // a non-negative local size type overrides the parameter
        val sizeType =
            if (medal.localSizeTypeSpecific >= 0) medal.localSizeTypeSpecific else mediaSizeType
        val media = if (sizeType == 1) {
            medal.picBig
        } else {
            medal.picSmall
        }


        if (medal.isWebp()) {
            if (ImageLoader.useCoil) {
                val data: String? = media?.let { with(ImageLoader) { it.resolveUrl() } }

                val imageLoader = Coil.imageLoader(context)
                // Checking the tag avoids enqueueing the same request again when a list rebinds
                // the same medal. A null drawable still forces a reload.
                if (tag == data && drawable != null) {
                    // do nothing if the medal not changed

                } else {
                    val request = ImageRequest.Builder(context)
                        .data(data)
                        .target(ImageViewTarget(this))
                        .listener()
                        .placeholder(R.drawable.ic_medal_default)


                    // The tag is set before enqueueing, so the next bind sees the URL even if the
                    // request has not finished yet.
                    tag = data
                    imageLoader.enqueue(request.build())
                }
                return
            } else {
                // Non-Coil WebP loads are sized to the current layout params, which the size
                // override above may have just set.
                ImageLoadUtils.loadWebpIntoView(
                    context, media, this,
                    layoutParams.width,
                    layoutParams.height,
                    R.drawable.ic_medal_default
                )
            }
        } else if (medal.isPic()) {
            if (ImageLoader.useCoil) {
                val data: String? = media?.let { with(ImageLoader) { it.resolveUrl() } }
                val imageLoader = Coil.imageLoader(context)
                if (tag == data && drawable != null) {
                    // do nothing if the medal not changed

                } else {
                    val request = ImageRequest.Builder(context)
                        .data(data)
                        .target(ImageViewTarget(this))
                        .listener()
                        .placeholder(R.drawable.ic_medal_default)
                    tag = data
                    imageLoader.enqueue(request.build())
                }
                return
            } else {
                ImageLoadUtils.loadImageWithPlaceholder(
                    context, media, this,
                    R.drawable.ic_medal_default
                )
            }
        } else {
            setImageResource(R.drawable.ic_medal_default)
        }


    }


    fun clearMedal() {
        setImageResource(0)
        // 置空，保证加载新数据生效
        tag = null
    }

    fun startWebpAnimation() {
        // Start playing if not started
        val drawable = this.drawable
        if (drawable != null) {
            if (drawable is WebpDrawable && !drawable.isRunning) {
                drawable.start()
                return
            }
            if (drawable is ScaleDrawable && !drawable.isRunning) {
                drawable.start()
            }
        }
    }

    fun stopWebpAnimation() {
        val drawable = this.drawable
        if (drawable != null) {
            if (drawable is WebpDrawable && drawable.isRunning) {
                drawable.stop()
                return
            }
            if (drawable is ScaleDrawable && drawable.isRunning) {
                drawable.stop()
            }
        }
    }

}
