package com.jaldavia.room.widget

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.isVisible
import com.base.core.utils.CoroutineJavaUtil
import com.jaldavia.mobile.gift.VapManage
import com.jaldavia.room.R
import com.jaldavia.service.api.room.bean.WealthLevelUpgrade
import com.jaldavia.service.api.room.info.AnimInfo
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.inter.IFetchResource
import com.tencent.qgame.animplayer.util.ScaleType
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Queues level-up animation files and plays them one at a time, acting as its own playback
 * listener. enqueue starts playback only when idle; completion or failure hops to the main thread,
 * clears playing and plays the next entry, hiding the view when nothing is left. reset drops
 * pending entries and stops playback.
 */
class RoomLevelAnimView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AnimView(context, attrs, defStyleAttr), IAnimListener {


    private val queue = CopyOnWriteArrayList<AnimInfo>()
    private var animBean: VapManage.FusionAnimationBean? = null
    private var scaleType = ScaleType.FIT_CENTER
    /**
     * Set as soon as playback is requested, because startPlay runs later on IO and isRunning() can
     * still be false in that gap.
     */
    private var playing = false


    fun enqueue(animInfo: AnimInfo) {
        val data = animInfo.data
        if (data is WealthLevelUpgrade) {
            // For wealth upgrades, tags built with a string resource become infos, which playNext
            // turns into fetch resources for the animation.
            animInfo.infos = data.getTags(context.getString(R.string.Y4))
        }
        queue.add(animInfo)
        if (!isRunning() && !playing) {
            // The view is shown first, then hidden again if playNext finds nothing playable.
            isVisible = true
            isVisible = playNext()
        }
    }

    /**
     * The view takes the queue head, and an entry whose file is missing is dropped and the method
     * recurses, so missing files are skipped until one plays or the queue empties. Otherwise it
     * starts the file, marks playing and removes the entry, then returns true.
     */
    fun playNext(): Boolean {
        if (queue.isEmpty()) {
            return false
        } else {
            queue.firstOrNull()?.let { animInfo ->
                var listIFetchResource: VapManage.ListIFetchResource? = null
                animInfo.infos?.let {
                    if (it.isNotEmpty()) {
                        // Only non-empty infos produce a fetch resource, built from a copied list.
                        listIFetchResource = VapManage.ListIFetchResource(context, it.toList())
                    }
                }
                if (!File(animInfo.path).exists()) {
                    queue.remove(animInfo)
                    return playNext()
                }
                playFile(File(animInfo.path), listIFetchResource)
                playing = true
                queue.remove(animInfo)
            }
        }
        return true
    }


    fun reset() {
        playing = false
        queue.clear()
        // Detaching the listener first means a stopped playback no longer reaches this view's
        // completion handlers.
        setAnimListener(null)
        if (isRunning()) {
            stopPlay()
        }
        clearAnimation()
        removeAllViews()
    }

    fun playFile(file: File?, res: IFetchResource?) {
        // A null or missing file returns silently without touching the listener or playing state.
        if (file == null) return
        if (!file.exists()) return
        if (isRunning()) {
            stopPlay()
        }
        setScaleType(scaleType)
        setAnimListener(this)
        if (res != null) {
            setFetchResource(res)
            setOnResourceClickListener(VapManage.MyOnResourceClickListener(RoomLevelAnimView::class.java.simpleName, RoomLevelAnimView::class.java.simpleName, animBean))
        }
        // startPlay is dispatched to the IO dispatcher, so playback begins asynchronously after
        // this method returns.
        CoroutineJavaUtil.launch(Dispatchers.IO) {
            startPlay(file)
        }
    }


    override fun onVideoStart() {
    }

    override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
    }

    /**
     * The callback may arrive off the main thread, so the flag and visibility are updated on Main.
     */
    override fun onVideoComplete() {
        CoroutineJavaUtil.launch(Dispatchers.Main) {
            playing = false
            isVisible = playNext()
        }
    }

    override fun onVideoDestroy() {
    }

    override fun onFailed(errorType: Int, errorMsg: String?) {
        // A failure is handled like a completion: the queue simply moves on to the next entry.
        CoroutineJavaUtil.launch(Dispatchers.Main) {
            playing = false
            isVisible = playNext()
        }
    }
}
