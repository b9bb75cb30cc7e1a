/*
 * Shows a room background on a GSY-based VideoPlayer: a thumb ImageView holds the still image and
 * the texture container shows a muted looping video when the background is dynamic.
 * updateBackground and updateBackgroundWithRes differ only in the fallback drawable. Each accepted
 * change resets renderStarted, bumps thumbRequestSeq, hides the video container, shows the thumb,
 * loads the image, then starts the video or resets the player. The container reappears when onInfo
 * gets 702, and the thumb is hidden only once setProgressAndTime then sees positive progress.
 * Player hooks are overridden so resume, audio focus loss and prepare follow this view's own
 * rules.
 */
package com.jaldavia.room.widget

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import com.base.core.Constants
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.room.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.mobile.videoplayer.player.VideoPlayer
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.Debuger
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import java.util.HashMap

class RoomBackgroundView : VideoPlayer {
    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, fullFlag: Boolean?) : super(context, fullFlag)

    /**
     * Id of the applied background; 0 after resetBgId, so any nonzero id is accepted next.
     */
    private var backgroundId:Long = 0
    private var dynamic = false
    /**
     * Set by onInfo on code 702 and cleared on each background change; setProgressAndTime hides
     * the thumb only once it is true.
     */
    private var renderStarted = false
    /** Counts background changes; a thumb image that arrives after a later change is dropped. */
    private var thumbRequestSeq = 0

    fun resetBgId() {
        backgroundId = 0
    }

    /**
     * init looks up iv_background_thumb in this layout, so the layout must contain that id.
     */
    override fun getLayoutId(): Int {
        return R.layout.room_view_background_video
    }

    /**
     * While preparing, this only makes the thumb visible and does not call the base
     * implementation.
     */
    override fun changeUiToPreparingShow() {
        Debuger.printfLog("changeUiToPreparingShow")
        mThumbImageView?.visibility = View.VISIBLE
    }

    /**
     * The show type is set through a static call, so it applies beyond this view; onDestroy sets
     * it back to 0.
     */
    override fun init(context: Context?) {
        super.init(context)
        mThumbImageView = findViewById(R.id.iv_background_thumb)
        (mThumbImageView as? ImageView)?.setImageResource(R.drawable.room_bg_default)
        setLooping(true)
        GSYVideoType.setShowType(4)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        GSYVideoType.setShowType(0)
    }

    override fun onInfo(what: Int, extra: Int) {
        // 702: buffering has ended
        if (what == 702) {
            renderStarted = true
            // Reveals the container that updateBackground set INVISIBLE; the thumb stays until
            // setProgressAndTime hides it.
            mTextureViewContainer?.visibility = View.VISIBLE
        }
        super.onInfo(what, extra)
    }

    /**
     * Acts only in CURRENT_STATE_PAUSE: it clears mPauseBeforePrepared, seeks to the saved
     * position when asked, starts the manager and zeroes mCurrentPosition, so a later resume does
     * not seek back. Exceptions are printed and ignored.
     */
    override fun onVideoResume(seek: Boolean) {
        mPauseBeforePrepared = false
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            try {
                if (mCurrentPosition >= 0) {
                    if (gsyVideoManager != null) {
                        if (seek) gsyVideoManager.seekTo(mCurrentPosition)
                        gsyVideoManager.start()
                        setStateAndUi(CURRENT_STATE_PLAYING)
                        mCurrentPosition = 0
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Each call installs a new all-callback object in place of the previous one and reapplies the
     * mute flag on prepare, resume and start-icon events. updateBackground always passes true.
     */
    fun setAudioMute(muted:Boolean) {
        setVideoAllCallBack(object: GSYSampleCallBack() {
            override fun onPrepared(url: String?, vararg objects: Any?) {
                super.onPrepared(url, *objects)
                GSYVideoManager.instance().setNeedMute(muted)
            }
            override fun onClickResume(url: String?, vararg objects: Any?) {
                super.onClickResume(url, *objects)
                GSYVideoManager.instance().setNeedMute(muted)
            }

            override fun onClickStartIcon(url: String?, vararg objects: Any?) {
                super.onClickStartIcon(url, *objects)
                GSYVideoManager.instance().setNeedMute(muted)
            }
        })
    }

    /**
     * Both conditions must hold: renderStarted (code 702 seen) and progress above 0. Either one
     * alone keeps the still image showing.
     */
    override fun setProgressAndTime(progress: Long, secProgress: Long, currentTime: Long, totalTime: Long, forceChange: Boolean) {
        super.setProgressAndTime(progress, secProgress, currentTime, totalTime, forceChange)
        if (progress > 0 && renderStarted) {
            if (mThumbImageView != null && mThumbImageView.visibility == View.VISIBLE) {
                mThumbImageView?.visibility=View.GONE
            }
        }
    }

    /**
     * A null bgId always counts as a change and stores 0; repeating the stored id returns with no
     * work. renderStarted and thumbRequestSeq are reset before any load or playback begins, so the
     * thumb stays until the new video reports 702 and a late image from the old background is
     * dropped.
     */
    fun updateBackground(bgId:Long?, url: String?, dynamicUrl:String?, isDynamic: Boolean) {
        if (bgId == null || backgroundId != bgId) {
            backgroundId = bgId ?:0
            dynamic = isDynamic
            renderStarted = false
            thumbRequestSeq++
            mTextureViewContainer?.visibility = View.INVISIBLE
            mThumbImageView?.visibility = View.VISIBLE
            if (Constants.isAuditMode() || TextUtils.isEmpty(url)) {
                (mThumbImageView as? ImageView)?.setImageResource(R.drawable.room_bg_default)
            } else {
                val targetUrl = ImageLoadUtils.resolveUrl(url)
                val builder = Glide.with(this).asBitmap().load(targetUrl)
                val seq = thumbRequestSeq
                builder.diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        if (seq == thumbRequestSeq) (mThumbImageView as? ImageView)?.setImageBitmap(resource)
                    }
                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
            }
            if (dynamic) {
                // The second argument turns on GSY caching, and the title is empty. setAudioMute
                // runs before startPlayLogic, so the mute callback is installed before preparing
                // finishes.
                setUp(dynamicUrl, true, "")
                setAudioMute(true)
                startPlayLogic()
            } else {
                // A static background resets the player and keeps the thumb made visible above.
                onVideoReset()
            }
        }
    }

    /**
     * Ignores the argument and forces false, so losing audio focus never releases this player.
     */
    override fun setReleaseWhenLossAudio(releaseWhenLossAudio: Boolean) {
        mReleaseWhenLossAudio = false
    }

    override fun setStateAndUi(state: Int) {
        super.setStateAndUi(state)
    }

    /**
     * Same steps as updateBackground, except desId replaces room_bg_default in audit mode or when
     * url is empty; a change to one method usually needs the same change in the other.
     */
    fun updateBackgroundWithRes(bgId:Long?, url: String?, dynamicUrl:String?, isDynamic: Boolean, desId: Int) {
        if (bgId == null || backgroundId != bgId) {
            backgroundId = bgId ?:0
            dynamic = isDynamic
            renderStarted = false
            thumbRequestSeq++
            mTextureViewContainer?.visibility = View.INVISIBLE
            mThumbImageView?.visibility = View.VISIBLE
            if (Constants.isAuditMode() || TextUtils.isEmpty(url)) {
                (mThumbImageView as? ImageView)?.setImageResource(desId)
            } else {
                val targetUrl = ImageLoadUtils.resolveUrl(url)
                val builder = Glide.with(this).asBitmap().load(targetUrl)
                val seq = thumbRequestSeq
                builder.diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        if (seq == thumbRequestSeq) (mThumbImageView as? ImageView)?.setImageBitmap(resource)
                    }
                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
            }
            if (dynamic) {
                setUp(dynamicUrl, true, "")
                setAudioMute(true)
                startPlayLogic()
            } else {
                onVideoReset()
            }
        }
    }

    /**
     * Any listener still attached to the shared manager gets onCompletion before this view becomes
     * the listener. The screen is kept on when the context is an Activity, and prepare always
     * receives a header map, an empty HashMap when none is set. The UI then moves to
     * CURRENT_STATE_PREPAREING.
     */
    override fun startPrepare() {
        if (gsyVideoManager.listener() != null) {
            gsyVideoManager.listener().onCompletion()
        }
        mVideoAllCallBack?.onStartPrepared(mOriginUrl, mTitle, this)
        gsyVideoManager.setListener(this)
        gsyVideoManager.playTag = mPlayTag
        gsyVideoManager.playPosition = mPlayPosition
        try {
            if (mContext is Activity) {
                (mContext as Activity).window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mBackUpPlayingBufferState = -1
        if (mMapHeadData == null) {
            gsyVideoManager.prepare(
                mUrl,
                HashMap<String, String>(),
                mLooping,
                mSpeed,
                mCache,
                mCachePath,
                mOverrideExtension
            )
        } else {
            gsyVideoManager.prepare(mUrl, mMapHeadData, mLooping, mSpeed, mCache, mCachePath,mOverrideExtension)
        }
        setStateAndUi(CURRENT_STATE_PREPAREING)
    }
}
