/*
 * Plays VAP-style MP4 animations on an AnimView through one shared instance. playFile checks the
 * view and file, optionally stops the current animation, and then waits 200 ms. On the main thread
 * it binds the view, scale type, listener, optional resource fetcher and loop count. It then
 * starts playback on a worker thread. The instance is itself the IAnimListener, so player events
 * are logged and relayed to the GiftAnimCallback set through setCallback. The nested
 * IFetchResource classes fill tagged image and text slots, either from an EffectInfo list or from
 * a single FusionAnimationBean.
 */
package com.jaldavia.mobile.gift

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.base.core.BaseApp
import com.base.core.EffectInfo
import com.jaldavia.app.R
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dalvenix.core.log.L
import com.dalvenix.core.thread.ExecutorCenter
import com.dalvenix.core.thread.WorkRunnable
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.inter.IFetchResource
import com.tencent.qgame.animplayer.inter.OnResourceClickListener
import com.tencent.qgame.animplayer.mix.Resource
import com.tencent.qgame.animplayer.util.ScaleType
import com.pelridor.xchat_framework.util.ListUtils
import java.io.File
import java.lang.ref.WeakReference
import java.net.URLDecoder

/**
 * 基于Vap様動画コンポーネントです。
 */
class VapManage private constructor() : IAnimListener {
    /**
     * Set by setCallback and cleared by clear; while it is null, player events are only logged.
     */
    private var callback: GiftAnimCallback? = null
    /**
     * Holds the view bound by the latest delayed playFile block; release, clear, isRunning and
     * stopPlay all act on this view.
     */
    private var animView: AnimView? = null
    private var tag = "VapManage"
    /**
     * Applied to each view as it is bound; FIT_XY stretches the video to fill the view.
     */
    private var scaleType: ScaleType = ScaleType.FIT_XY
    private var filePath = ""
    /**
     * Passed to setLoop only when playFile is called with isLoop true.
     */
    private var loopCount = 1000
    private val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }
    /**
     * Handed to MyOnResourceClickListener when a fetcher is given; onVideoDestroy resets it to
     * null.
     */
    private var fusionBean: FusionAnimationBean? = null

    companion object {
        /**
         * SYNCHRONIZED guarantees a single VapManage even if several threads touch instance first.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            VapManage()
        }
    }

    /**
     * Detaches the listener before stopping, so the stop produces no relayed events. The view
     * reference and callback stay set, unlike in clear.
     */
    fun release() {
        animView?.let {
            it.setAnimListener(null)
            if (isRunning()) {
                it.stopPlay()
            }
        }
    }

    /**
     * Drops the callback and the view and removes the view's children; isRunning then returns
     * false until the next playFile binds a view.
     */
    fun clear() {
        callback = null
        animView?.run {
            setAnimListener(null)
            if (isRunning()) {
                stopPlay()
            }
            clearAnimation()
            removeAllViews()
            // Only the field is nulled; the run receiver still refers to the view for the calls
            // above.
            animView = null
        }
    }

    fun isRunning(): Boolean {
        // Returns false when no view is bound.
        return animView?.isRunning() ?: false
    }

    /**
     * Returns this so calls can chain, e.g. setCallback(cb).play(view, file).
     */
    fun setCallback(callback: GiftAnimCallback?): VapManage {
        this.callback = callback
        return this
    }

    /**
     * Plays once, with no resource fetcher, stopping any running animation first.
     */
    fun play(animView: AnimView?, file: File?) {
        playWithResource(animView, file, null)
    }

    /**
     * 本地MP4
     */
    fun playWithResource(animView: AnimView?, file: File?, res: IFetchResource?) {
        playFile(animView, file, res, false)
    }


    fun playFile(animView: AnimView?, file: File?, res: IFetchResource?, isLoop: Boolean, needStopOldAnim: Boolean = true) {
        // Bad input is reported as onError with an empty message, and the running animation is
        // left untouched.
        if (animView == null || file == null) {
            callback?.onError("")
            return
        }
        if (!file.exists()) {
            callback?.onError("")
            return
        }
        // Passing needStopOldAnim false lets the current animation keep playing, and its events
        // still arrive here.
        if (needStopOldAnim && isRunning()) {
            stopPlay()
        }
        // 延迟200ms后在主线程配置AnimView，再在工作线程开始播放
        mainHandler.postDelayed({
            // The field is replaced only once the delay has elapsed, so stopPlay or isRunning
            // called within 200 ms still act on the previous view.
            this@VapManage.animView = animView
            this@VapManage.animView?.setScaleType(scaleType)
            this@VapManage.animView?.setAnimListener(this@VapManage)
            res?.let {
                this@VapManage.animView?.setFetchResource(it)
                // The click listener is attached only together with a fetcher.
                this@VapManage.animView?.setOnResourceClickListener(MyOnResourceClickListener("VapManage", tag, fusionBean))
            }
            if (isLoop) {
                this@VapManage.animView?.setLoop(loopCount)
            }
            // Kept only so onFailed can log which file failed.
            filePath = file.absolutePath
            ExecutorCenter.getInstance().execute(object : WorkRunnable() {
                override fun getTag(): String {
                    return "VapManage"
                }

                override fun run() {
                    // Reads the field when the task runs; if clear ran in between, the safe call
                    // skips playback.
                    this@VapManage.animView?.startPlay(file)
                }
            })
        }, 200)
    }

    override fun onFailed(errorType: Int, errorMsg: String?) {
        // The error type and message are only logged; the callback's onFailed receives no details.
        L.warn(tag, "$tag-->onFailed--errorType:$errorType -- errorMsg:$errorMsg -- filePath:$filePath")
        callback?.onFailed()
    }

    override fun onVideoComplete() {
        L.info(tag, "$tag-->onVideoComplete")
        callback?.onVideoComplete()
    }

    override fun onVideoConfigReady(config: AnimConfig): Boolean {
        L.debug(tag, "$tag-->onVideoConfigReady--$config")
        // If no view is bound, the callback is not told about the size; true is returned in every
        // case.
        animView?.let { callback?.onVideoConfigReady(it, config.width, config.height) }
        return true
    }

    override fun onVideoDestroy() {
        L.debug(tag, "$tag-->onVideoDestroy")
        fusionBean = null
    }

    override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
    }

    override fun onVideoStart() {
        L.debug(tag, "$tag-->onVideoStart")
        callback?.onVideoStart()
    }

    fun stopPlay() {
        animView?.stopPlay()
    }

    /**
     * Answers each slot by matching the resource tag against effects entries: type 1 entries
     * supply images and type 2 entries supply text.
     */
    class ListIFetchResource(private val context: Context, private val effects: List<EffectInfo>?) : IFetchResource {

        override fun fetchImage(resource: Resource, result: (Bitmap?) -> Unit) {
            val tag = resource.tag
            // A null or empty list answers null at once.
            if (!ListUtils.isEmpty(effects)) {
                var matched = false
                effects?.forEach {
                    L.debug("VapManage", "fetchImage item: $it")
                    // Each matching entry starts its own load, so duplicate keys can invoke result
                    // more than once.
                    if (it.type == 1 && tag == it.key && !TextUtils.isEmpty(it.value)) {
                        matched = true
                        Glide.with(context)
                            .asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .load(ImageLoadUtils.resolveUrl(URLDecoder.decode(it.value)))
                            .placeholder(R.drawable.default_image)
                            .centerCrop()
                            .override(200, 200)
                            .into(object : CustomTarget<Bitmap>() {
                                override fun onLoadCleared(placeholder: Drawable?) {
                                    L.debug("VapManage", "fetchImage onLoadCleared")
                                }

                                override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                                    L.debug("VapManage", "fetchImage onResourceReady")
                                    result.invoke(WeakReference(bitmap).get())
                                }

                                override fun onLoadFailed(errorDrawable: Drawable?) {
                                    super.onLoadFailed(errorDrawable)
                                    L.debug("VapManage", "fetchImage onLoadFailed")
                                    // On a failed load the slot gets the default_image bitmap
                                    // instead of null.
                                    val bitmap = BitmapFactory.decodeResource(
                                        BaseApp.gContext.resources,
                                        R.drawable.default_image
                                    )
                                    result.invoke(WeakReference(bitmap).get())
                                }
                            })
                    }
                }
                // Null is sent only when nothing matched; matched entries answer later, from
                // Glide.
                if (!matched) {
                    result.invoke(null)
                }
            } else {
                result.invoke(null)
            }
        }


        override fun releaseResource(resources: List<Resource>) {
            L.debug("VapManage", "releaseResource list size: ${resources.size}")
        }

        override fun fetchText(resource: Resource, result: (String?) -> Unit) {
            val tag = resource.tag
            L.debug("VapManage", "fetchText srcTag: $tag")
            if (!ListUtils.isEmpty(effects)) {
                var matched = false
                effects?.forEach {
                    // The raw value is returned without URL-decoding, once for each matching
                    // entry.
                    if (it.type == 2 && tag == it.key && !TextUtils.isEmpty(it.value)) {
                        matched = true
                        result.invoke(it.value)
                    }
                }
                if (!matched) {
                    result.invoke(null)
                }
            } else {
                result.invoke(null)
            }
        }
    }

    /**
     * Carries one image path with its slot tag and one text with its slot tag, for
     * MyIFetchResource.
     */
    class FusionAnimationBean(val fetchImagePath: String, val fetchImageTag: String, val fetchText: String, val fetchTextTag: String)

    /**
     * A click only logs the tapped slot's tag; fusionBean is not read.
     */
    class MyOnResourceClickListener(private val mTAG: String, private val tag: String, private val fusionBean: FusionAnimationBean?) : OnResourceClickListener {
        override fun onClick(resource: Resource) {
            L.debug(mTAG, "$tag -- srcTag=${resource.tag} onClick")
        }
    }

    /**
     * Fills at most one image slot and one text slot, both taken from bean.
     */
    class MyIFetchResource(private val context: Context, private val bean: FusionAnimationBean?) : IFetchResource {

        override fun fetchImage(resource: Resource, result: (Bitmap?) -> Unit) {
            L.debug("VapManage", "fetchImage")
            val tag = resource.tag
            // Answers null when the bean is missing, the tag differs or the path is empty.
            if (context == null || bean == null || tag != bean.fetchImageTag || bean?.fetchImagePath.isNullOrEmpty()) {
                result.invoke(null)
                return
            }
            val options = BitmapFactory.Options()
            options.inScaled = false
            // Unlike ListIFetchResource, this caches the decoded resource on disk and does not
            // resize.
            Glide.with(context).asBitmap().placeholder(R.drawable.default_image)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .load(ImageLoadUtils.resolveUrl(bean!!.fetchImagePath))
                .into(object : CustomTarget<Bitmap>() {
                    override fun onLoadCleared(placeholder: Drawable?) {}
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        result.invoke(resource)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        // A failed load answers null, not the placeholder.
                        result.invoke(null)
                    }
                })
        }

        override fun releaseResource(resources: List<Resource>) {
            L.debug("VapManage", "releaseResource size: ${resources.size}")
        }

        override fun fetchText(resource: Resource, result: (String?) -> Unit) {
            val tag = resource.tag
            L.debug("VapManage", "fetchText srcTag: $tag")
            // On a tag match the text is returned even if it is empty.
            if (bean == null || tag != bean.fetchTextTag) {
                result.invoke(null)
            } else {
                L.debug("VapManage", "fetchText content: " + bean.fetchText + ", fetchTextTag: " + bean.fetchTextTag);
                result.invoke(bean.fetchText)
            }
        }

    }
}
