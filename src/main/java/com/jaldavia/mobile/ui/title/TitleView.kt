/*
 * Shows a user title either as a static picture or as an SVGA animation, sized from a target
 * height. bindTitle decides which of the two child views is visible, sets widths and starts the
 * image or SVGA load. It also records whether the title is SVGA, and that flag gates the start,
 * stop and release helpers. Playback follows window attach and detach. When the context is a
 * LifecycleOwner it also follows the host lifecycle: resume and attach start it, pause and detach
 * stop it, and destroy unregisters and releases.
 */
package com.jaldavia.mobile.ui.title

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.base.core.title.Title
import com.jaldavia.app.databinding.ViewUserTitleBinding
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.mobile.utils.SvgaUtil
import com.opensource.svgaplayer.SVGADrawable

/**
 * 用户称号View
 */
class TitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DefaultLifecycleObserver {

    private lateinit var binding: ViewUserTitleBinding
    /**
     * Rewritten from title.isSvga() on every non-null bind and left unchanged when the title is
     * null. It is false before the first bind, so the SVGA helpers do nothing until then.
     */
    private var svga: Boolean = false

    init {
        initView(context)
    }

    /**
     * Acts only once a load has put an SVGADrawable on titleAnimation; before that there is nothing to
     * stop.
     */
    private fun stopSvga() {
        if(!svga) return
        val drawable = binding.titleAnimation.drawable
        if (drawable != null && drawable is SVGADrawable) {
            binding.titleAnimation.stopAnimation()
        }
    }

    /**
     * The SVGADrawable check keeps this from acting when the flag is set but the static branch was
     * shown (onlyShowPic) or no SVGA has loaded yet.
     */
    private fun startSvga() {
        if(!svga) return
        val drawable = binding.titleAnimation.drawable
        if (drawable != null && drawable is SVGADrawable) {
            binding.titleAnimation.startAnimation()
        }
    }

    private fun initView(context: Context) {
        binding = ViewUserTitleBinding.inflate(LayoutInflater.from(context), this, true)
        // Only a context that is itself a LifecycleOwner gets pause, resume and destroy callbacks;
        // any other context is driven only by attach and detach.
        if (context is LifecycleOwner) {
            (context as LifecycleOwner).lifecycle.addObserver(this)
        }
    }

    /**
     * Stops with clearing and then clears the view. onDestroy calls this, and because it is public
     * an owner can also release earlier.
     */
    fun releaseSvga() {
        if(!svga) return
        binding.titleAnimation.stopAnimation(true)
        binding.titleAnimation.clear()
    }

    /**
     * A null title only hides this view (GONE). The children and the svga flag keep their last
     * state. Otherwise the width from getDisplayWith(targetHeight) is applied to this view and to
     * whichever child is shown.
     */
    fun bindTitle(title: Title?, targetHeight: Int) {
        if (title == null) {
            this.visibility = View.GONE
        } else {
            this.visibility = View.VISIBLE
            //宽度不发生变化时不重设置
            val width = title.getDisplayWith(targetHeight)
            // Assumes layoutParams is already set, which holds once the view has been inflated
            // into a parent.
            if (layoutParams.width != width) {
                layoutParams.width = width
            }

            // The flag is recorded even when onlyShowPic forces the static branch; the drawable
            // check in startSvga and stopSvga covers that case.
            svga = title.isSvga()
            if (title.onlyShowPic || !title.isSvga()) {
                binding.titleIcon.visibility = View.VISIBLE
                binding.titleAnimation.visibility = View.GONE

                if (binding.titleIcon.layoutParams.width != width) {
                    binding.titleIcon.layoutParams.width = width
                }

                ImageLoadUtils.loadImageAuto(
                    context,
                    title.getStaticPicUrl(), binding.titleIcon
                )
            } else {
                binding.titleIcon.visibility = View.GONE
                binding.titleAnimation.visibility = View.VISIBLE
                if (binding.titleAnimation.layoutParams.width != width) {
                    binding.titleAnimation.layoutParams.width = width
                }

                // With a null SVGA URL no load starts.
                title.getSvgaUrl()?.let {
                    SvgaUtil.drawSvgaEffect(it, binding.titleAnimation)
                }
            }
        }
    }

    /**
     * Re-registers because onDetachedFromWindow removed the observer. Playback then resumes when
     * the view comes back, for example when it is reattached in a list.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (context is LifecycleOwner) {
            (context as LifecycleOwner).lifecycle.addObserver(this)
        }
        startSvga()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        owner.lifecycle.removeObserver(this)
        releaseSvga()
    }

    /**
     * After detach, a view is no longer started or stopped by the host's pause and resume.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (context is LifecycleOwner) {
            (context as LifecycleOwner).lifecycle.removeObserver(this)
        }
        stopSvga()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        stopSvga()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        startSvga()
    }
}
