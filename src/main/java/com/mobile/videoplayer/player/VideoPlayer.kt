/*
 * Extends the standard GSY video player view so that it follows the lifecycle of its view tree's
 * owner. The view registers itself as an observer when attached to a window and unregisters when
 * detached. While it is registered, the owner's pause and resume pause and resume the video. On
 * destroy it releases the orientation listener, if one was set through setEnableOrientationChange,
 * and then releases the videos.
 */
package com.mobile.videoplayer.player

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

open class VideoPlayer : StandardGSYVideoPlayer, DefaultLifecycleObserver {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, fullFlag: Boolean?) : super(context, fullFlag)

    var orientationUtils: OrientationUtils? = null

    override fun init(context: Context?) {
        super.init(context)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // When no lifecycle owner is found in the view tree, nothing is registered and the video
        // does not react to pause, resume or destroy.
        findViewTreeLifecycleOwner()?.lifecycle?.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        if (orientationUtils != null) {
            orientationUtils?.releaseListener()
        }
        // Runs on every destroy, whether or not an orientation helper was set.
        releaseVideos()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        findViewTreeLifecycleOwner()?.lifecycle?.removeObserver(this)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        onVideoPause()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        onVideoResume()
    }

    fun setEnableOrientationChange(activity: Activity) {
        // For its listener to be released in onDestroy, this has to be called while the view is
        // still observing the lifecycle.
        orientationUtils = OrientationUtils(activity, this)
    }

    override fun onCompletion() {
        super.onCompletion()
    }
}
