/*
 * Shows a room background as a still image behind an optional looping VAP animation.
 * updateBackground is the entry point: when the id changes, it bumps bgRequestSeq and loads the
 * image through Glide or falls back to the default drawable. It then stops any running animation
 * and either plays an mp4 through playMp4Bg or shifts the anim view left. Each async result (Glide
 * bitmap, download callback, delayed start) carries the sequence value it was issued under and is
 * dropped once a later change has moved it on. While attached, the view observes the view-tree
 * lifecycle and tears the player down in onDestroy.
 */
package com.jaldavia.room.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.base.core.Constants
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.utils.FileUtil
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.room.R
import com.jaldavia.room.databinding.RoomViewThemeBackgroundVapBinding
import com.jaldavia.service.api.gift.DownloadCallback
import com.jaldavia.service.api.gift.IGiftService
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dalvenix.core.log.L
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.util.ScaleType
import java.io.File

class RoomBackgroundVapView : FrameLayout, DefaultLifecycleObserver {
    constructor(context: Context) : super(context) { initView(context) }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { initView(context) }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { initView(context) }

    /**
     * Id of the background last applied, 0 when none; after resetBgId any nonzero id is treated as
     * a change.
     */
    private var backgroundId: Long = 0
    private lateinit var binding: RoomViewThemeBackgroundVapBinding
    /**
     * Copied from isDynamic on each accepted change; it picks between starting the mp4 and
     * shifting the anim view away.
     */
    private var dynamic = false
    /**
     * Bumped on every accepted change, and async callbacks compare the value they captured against
     * it. Example: change A captures 1 and change B raises it to 2, so A's late bitmap or mp4
     * start arrives with 1 and is ignored.
     */
    private var bgRequestSeq = 0

    /**
     * Its only caller passes a path already checked to be non-empty.
     */
    private fun startPlayFile(filePath: String?) {
        binding.animView.startPlay(File(filePath))
    }

    // Plays the cached mp4, or downloads it first when no cached file exists
    private fun playMp4Bg(url: String?) {
        try {
            // An empty or null result means no cached copy, and the download branch is taken.
            val filePath = FileUtil.instance.getCachedFilePath(1, url)
            if (TextUtils.isEmpty(filePath)) {
                // With neither a cached file nor a url, nothing plays and the anim view stays
                // stopped.
                if (!TextUtils.isEmpty(url)) {
                    // Captured before the async download, so a download that finishes after
                    // another background change cannot start its video.
                    val seq = bgRequestSeq
                    SC.get(IGiftService::class.java).giftManager
                        .downloadFile(url, "mp4", object : DownloadCallback {
                            override fun onDownloadSuccess(downloadUrl:String) {
                                L.info(this, "onDownloadSuccess path: $downloadUrl, filePath: $filePath")
                                // The value passed to onDownloadSuccess is opened as a local file.
                                // The seq check runs when the posted task fires, so a change made
                                // during the 200 ms delay also cancels it.
                                binding.ivBackground.postDelayed({
                                    if (seq == bgRequestSeq) binding.animView.startPlay(File(downloadUrl))
                                },200)
                            }

                            override fun onDownloadFail() {
                                // Nothing retries, so only the still image shows.
                                L.warn(this, "playMp4Bg onDownloadFail: $url")
                            }
                        })
                }
            } else {
                L.info(this, "local cache filePath: $filePath")
                val seq = bgRequestSeq
                binding.ivBackground.postDelayed({ if (seq == bgRequestSeq) startPlayFile(filePath) },200)
            }
        } catch (e: Exception) {
            L.error(this, "playMp4Bg exception: ", e)
        }
    }
    /**
     * After this, a repeat of the previous nonzero id passes the change check and reloads.
     */
    fun resetBgId() {
        backgroundId = 0
    }

    /**
     * Every constructor calls this, so binding exists before any other method runs. The anim view
     * loops Int.MAX_VALUE times and is stretched with FIT_XY.
     */
    fun initView(context: Context) {
        binding = RoomViewThemeBackgroundVapBinding.inflate(LayoutInflater.from(context), this, true)
        binding.ivBackground.setImageResource(R.drawable.room_bg_default)
        binding.animView.setLoop(Int.MAX_VALUE)
        binding.animView.setScaleType(ScaleType.FIT_XY)
        binding.animView.setAnimListener(object : IAnimListener {
            override fun onVideoStart() {}
            override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
                // shift the anim view once its first frame is rendered
                if (frameIndex == 1) {
                    // After the first frame the view moves back to zero. For static backgrounds,
                    // updateBackground moves it left by its own layout width. A width of 1080
                    // gives -1080f there.
                    binding.animView.translationX = 0f
                }
            }

            override fun onVideoComplete() {

            }

            override fun onVideoDestroy() {

            }

            override fun onFailed(errorType: Int, errorMsg: String?) {
            }
        })
    }

    /**
     * Does nothing when the player is not running.
     */
    fun stopAnim() {
        if (binding.animView.isRunning) {
            binding.animView.stopPlay()
        }
    }

    /**
     * A null bgId always counts as a change and stores 0; a repeat of the stored id returns
     * without touching image, animation or sequence. Example: two calls with id 5 reload once,
     * while two calls with null reload both times.
     */
    fun updateBackground(bgId: Long?, url: String?, dynamicUrl: String?, isDynamic: Boolean) {
        if (bgId == null || backgroundId != bgId) {
            backgroundId = bgId ?: 0
            bgRequestSeq++
            dynamic = isDynamic
            // Audit mode or an empty url shows the default drawable without a Glide request; the
            // seq bump above still drops any bitmap still in flight.
            if (Constants.isAuditMode() || TextUtils.isEmpty(url)) {
                binding.ivBackground.setImageResource(R.drawable.room_bg_default)
            } else {
                // The decoded bitmap is kept in Glide's disk cache, and Glide.with(this) ties the
                // request to this view.
                val targetUrl = ImageLoadUtils.resolveUrl(url)
                val builder = Glide.with(this).asBitmap().load(targetUrl)
                val seq = bgRequestSeq
                builder.diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        if (seq == bgRequestSeq) binding.ivBackground.setImageBitmap(resource)
                    }
                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
            }
            // Stopped before the new mode is chosen, so a static background never keeps the
            // previous video playing.
            if (binding.animView.isRunning) {
                binding.animView.stopPlay()
            }
            if (dynamic) {
                playMp4Bg(dynamicUrl)
            } else {
                binding.animView.translationX = -(binding.animView.layoutParams.width.toFloat())
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Uses whatever lifecycle owner the view tree has at attach time; without one, onDestroy
        // is never delivered.
        this.findViewTreeLifecycleOwner()?.lifecycle?.addObserver(this)
    }

    /**
     * The listener is removed here, so any later playback no longer resets translationX on its
     * first frame.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        binding.animView.stopPlay()
        binding.animView.clearAnimation()
        binding.animView.setAnimListener(null)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Ties the registration to attachment, so the lifecycle holds no reference to a detached
        // view.
        this.findViewTreeLifecycleOwner()?.lifecycle?.removeObserver(this)
    }
}
