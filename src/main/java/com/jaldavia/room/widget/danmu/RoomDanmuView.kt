/*
 * Shows danmu as child views that scroll across this layout in horizontal rows and can be paused,
 * resumed and tapped. A coroutine frame loop on the main thread runs about every 16 ms. Each pass
 * takes the next item from RoomDanmuManager once a row has room and the spawn interval has passed,
 * moves every live view by its time-based progress, and drops finished ones. Factories make and
 * bind views by data type. Views and DanmuInfo objects are pooled for reuse, so release() must
 * empty the rows, pools and scope. The loop stops by itself when the queue is empty and no danmu
 * is active, and start() or resume() restarts it.
 */
package com.jaldavia.room.widget.danmu

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.util.Pools
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.base.core.language.LanguageHelper
import com.jaldavia.room.R
import com.jaldavia.room.danmu.RoomDanmuManager
import com.dalvenix.core.log.L
import java.lang.ref.WeakReference
import java.util.LinkedList
import java.util.Queue
import kotlin.math.abs
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class RoomDanmuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), DefaultLifecycleObserver, DanmuContext, RoomDanmuManager.IDanmuView {

    var rowCount = 3
    var scrollSpeedPxPerSecond = 150f
    /**
     * Gap in px that the last danmu of a row must clear from its entry edge before that row takes
     * another.
     */
    var minRowIntervalPx = 70
    /**
     * Minimum ms between two spawns across all rows, whichever row they use.
     */
    var globalInterval = 300L
    var onDanmuClickListener: OnDanmuClickListener? = null
    /**
     * When true, detaching only stops the frame loop and keeps views and pools, and attaching
     * starts the loop at once instead of after a 2000 ms delay.
     */
    var sharedMode = false
    /**
     * Read only once, when infoPool is built just below, so setting it later does not resize the
     * pool.
     */
    var danmuInfoPoolMaxSize = 20
    var danmuDirection = DanmuDirection.LEFT_TO_RIGHT

    private var scope: CoroutineScope? = null
    @Volatile
    private var running = false
    var isPausedAll = false
        set(value) {
            val now = System.currentTimeMillis()
            // The time all were paused is left out of each danmu's progress (a danmu held on its
            // own counts its own pause), so none jumps forward on unpause.
            if (value && !field) pausedAllAt = now
            // Example: paused at 1000 and unpaused at 3000, so each danmu not held on its own gets
            // 2000 added and resumes where it stood.
            if (!value && field) rows.forEach { row -> row.danmus.forEach { if (!it.paused) it.pausedDuration += now - pausedAllAt } }
            field = value
        }
    private var pausedAllAt = 0L
    private var nextSpawnTime = 0L
    private var longPressedView: View? = null
    private var released = false

    /**
     * The first factory for a type name wins, and later registrations for the same name are
     * ignored.
     */
    fun <T> registerFactory(factory: DanmuFactory<T>) {
        val key = factory.getTypeName()
        if (!factoryMap.containsKey(key)) factoryMap[key] = factory
    }

    /**
     * Keyed by getTypeName(), while obtainView looks up by the data's simple class name, so the
     * two must match or the item is dropped.
     */
    internal val factoryMap = mutableMapOf<String, DanmuFactory<*>>()
    private val rows = mutableListOf<RowController>()
    /**
     * Recycled views keyed by the same type name, stored in each view's plain tag by obtainView.
     */
    private val viewPool = mutableMapOf<String, Queue<View>>()
    private val infoPool = Pools.SynchronizedPool<DanmuInfo>(danmuInfoPoolMaxSize)

    enum class DanmuDirection {
        LEFT_TO_RIGHT,
        RIGHT_TO_LEFT,
    }

    /**
     * Holds the danmu of one row in spawn order, so the last one is the most recently launched.
     */
    private inner class RowController {
        val danmus = mutableListOf<DanmuInfo>()

        private fun isDanmuViewGone(it: DanmuInfo) = it.view == null

        fun hasSpace(now: Long): Boolean {
            // Drops entries whose view has been garbage collected, and lets an empty row or one
            // whose last view is detached count as free.
            danmus.removeAll { isDanmuViewGone(it) }
            if (danmus.isEmpty()) return true
            val last = danmus.last()
            val v = last.getAttachedView() ?: return true
            return when (danmuDirection) {
                DanmuDirection.RIGHT_TO_LEFT ->
                    v.translationX + last.rowIndex < width - minRowIntervalPx

                DanmuDirection.LEFT_TO_RIGHT ->
                    v.translationX > minRowIntervalPx
            }
        }

        fun addDanmu(info: DanmuInfo) {
            danmus += info
        }

        fun removeDanmu(info: DanmuInfo) {
            danmus -= info
            // Returns the view and the info to their pools; removing from the layout is left to
            // the caller.
            info.view?.let { recycleView(it) }
            recycleDanmuInfo(info)
        }

        fun clearDanmus() {
            danmus.forEach { d ->
                d.view?.let { recycleView(it) }
                recycleDanmuInfo(d)
            }
            danmus.clear()
        }
    }

    /**
     * Motion is not stepped frame by frame: position comes from elapsed time minus time spent
     * paused, so a late frame does not slow a danmu down.
     */
    private class DanmuInfo {
        private var viewRef: WeakReference<View>? = null
        val view: View? get() = viewRef?.get()
        /**
         * Returns null for views already taken out of the layout, which the frame loop then drops.
         */
        fun getAttachedView(): View? { val v = view; return if (v?.parent != null) v else null }
        // measured width of the view in px
        var rowIndex = 0
        var launchTime = 0L
        var duration = 0L
        var startX = 0f
        var endX = 0f
        var paused = false
        private var pausedAt = 0L
        // total time spent paused, excluded from the progress
        var pausedDuration = 0L
        fun setView(v: View?) { viewRef = if (v != null) WeakReference(v) else null }
        fun getProgress(now: Long): Float =
            ((now - launchTime - pausedDuration).toFloat() / duration).coerceIn(0f, 1f)
        fun pause(now: Long) { if (!paused) { paused = true; pausedAt = now } }
        fun resume(now: Long) { if (paused) { paused = false; pausedDuration += now - pausedAt } }
    }

    /**
     * Only pauses the danmu if the listener accepts the long press, and always returns true so the
     * event counts as handled.
     */
    private val longClickListener = View.OnLongClickListener { v ->
        try {
            val tag = v.getTag(R.id.ak)
            if (onDanmuClickListener?.onDanmuLongClick(tag) == true) {
                longPressedView = v
                pauseDanmuOf(v)
            }
        } catch (_: Exception) {}
        true
    }

    private val clickListener = View.OnClickListener { v ->
        try { onDanmuClickListener?.onDanmuClick(v.getTag(R.id.ak)) } catch (_: Exception) {}
    }

    init {
        // Posted, so rows are empty until the message queue runs, and findSpawnRow returns -1
        // until then.
        post{
            rebuildRows()
        }
        // Layout is forced to LTR so translationX keeps the same meaning in any locale, and the
        // scroll direction is chosen from the language flag.
        setLayoutDirection(LAYOUT_DIRECTION_LTR)
        danmuDirection =
            if (LanguageHelper.isAr)
                DanmuDirection.LEFT_TO_RIGHT
            else DanmuDirection.RIGHT_TO_LEFT
        registerFactory(RoomDanmuItemFactory(this))
        setClipChildren(false)
        setClipToPadding(false)
        RoomDanmuManager.bindView(this)
    }

    /**
     * Type key for factories and view pools, taken from the data's simple class name.
     */
    private fun dataKey(data: Any): String = data::class.java.simpleName

    interface OnDanmuClickListener{
        fun onDanmuLongClick(data: Any?):Boolean
        fun onDanmuClick(data: Any?)
    }

    /**
     * The running flag keeps a second loop from being launched while one is running.
     */
    fun startFrameLoop() {
        if (!running) {
            running = true
            runFrameLoop()
        }
    }

    fun pauseFrameLoop(){
        running = false
    }

    fun resumePressedView(){
        longPressedView?.let{
            resumeDanmuOf(it)
        }
    }

    /**
     * Only the first match in each row is paused, and the time until resume is left out of its
     * progress.
     */
    fun pauseDanmuOf(view: View) {
        val now = System.currentTimeMillis()
        rows.forEach { row ->
            row.danmus.firstOrNull { it.view == view }?.pause(now)
        }
    }

    fun resumeDanmuOf(view: View) {
        val now = System.currentTimeMillis()
        rows.forEach { row ->
            row.danmus.firstOrNull { it.view == view }?.resume(now)
        }
    }

    /**
     * Rows are built from rowCount only here, so changing rowCount later alters row height but not
     * the number of rows.
     */
    private fun rebuildRows() {
        rows.clear()
        repeat(rowCount) {
            rows.add(RowController())
        }
    }

    private fun runFrameLoop() {
        if (scope == null) scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        scope?.launch {
            while (isActive && running) {
                val now = System.currentTimeMillis()
                // At most one danmu spawns per frame, and nextSpawnTime only advances when data
                // was actually polled.
                if (!isPausedAll && now >= nextSpawnTime) {
                    findSpawnRow().let {
                        if (it != -1) {
                            pollDanmuData()?.let { data ->
                                spawnDanmu(data, it)
                                nextSpawnTime = now + globalInterval
                            }
                        }
                    }
                }
                var hasActive = false
                rows.forEach { row ->
                    val iterator = row.danmus.iterator()
                    while (iterator.hasNext()) {
                        val danmu = iterator.next()
                        val attachedView = danmu.getAttachedView()
                        if (danmu.view == null) {
                            iterator.remove()
                            row.removeDanmu(danmu)
                        } else if (attachedView == null) {
                            iterator.remove()
                            row.removeDanmu(danmu)
                        } else {
                            if (!isPausedAll && !danmu.paused) {
                                val progress = danmu.getProgress(now)
                                // A finished danmu is taken out of the layout before its view goes
                                // back to the pool.
                                if (progress >= 1f) {
                                    val view = danmu.view
                                    iterator.remove()
                                    if (view?.parent != null)
                                        removeView(view)
                                    row.removeDanmu(danmu)
                                    continue
                                }
                                hasActive = true
                                // Example: startX 1080, endX -200 and progress 0.5 gives 1080 +
                                // 0.5 × (-1280) = 440.
                                val currentX =
                                    danmu.startX + progress * (danmu.endX - danmu.startX)
                                attachedView.translationX = currentX
                            }
                        }
                    }
                    // Rows that still hold paused danmu keep the loop alive, so a long-pressed
                    // item does not stop the loop.
                    if (row.danmus.isNotEmpty()
                    ) {
                        hasActive = true
                    }
                }
                // The loop ends itself here, and a later start() or resume() launches a new one.
                if (RoomDanmuManager.getQueueSize() == 0 && !hasActive) {
                    pauseFrameLoop()
                    break
                }
                delay(16L)
            }
        }
    }

    /**
     * Returns the lowest-indexed row with space, so upper rows fill first, or -1 when none is
     * free.
     */
    private fun findSpawnRow(): Int {
        val now = System.currentTimeMillis()
        rows.forEachIndexed { index, row -> if (row.hasSpace(now)) return index }
        return -1
    }

    fun pollDanmuData(): Any? = RoomDanmuManager.pollDanmu()

    override fun resume() {
        start()
    }

    private fun spawnDanmu(data: Any, rowIndex: Int) {
        val key = dataKey(data)
        val view = obtainView(data) ?: return
        // Measured unbounded so the view takes its natural width, which sets both its start and
        // end offsets.
        view.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
        val width = view.measuredWidth
        // Example: measuredHeight 300 with rowCount 3 gives rows of height 100, so row 2 has
        // topMargin 200. max(1, …) avoids dividing by zero.
        val height = measuredHeight / max(1, rowCount)
        val lp = LayoutParams(view.measuredWidth, height)
        lp.topMargin = rowIndex * height
        addView(view, lp)
        val startX: Float
        val endX: Float
        when (danmuDirection) {
            DanmuDirection.RIGHT_TO_LEFT -> {
                startX = this.width.toFloat()
                endX = -width.toFloat()
            }

            DanmuDirection.LEFT_TO_RIGHT -> {
                startX = -width.toFloat()
                endX = this.width.toFloat()
            }

        }
        // Example: width 1080, view 200, speed 150 gives a distance of 1280 px and a duration of
        // 8533 ms.
        val duration = (abs(endX - startX) / scrollSpeedPxPerSecond * 1000).toLong()
        rows[rowIndex].addDanmu(
            obtainDanmuInfo(
                view,
                width,
                System.currentTimeMillis(),
                duration,
                startX,
                endX
            )
        )
        L.m("RoomDanmuView","launchDanmu")
    }

    private fun obtainDanmuInfo(
        view: View, width: Int, launchTime: Long,
        duration: Long, startX: Float, endX: Float
    ): DanmuInfo {
        val pooled = infoPool.acquire()
        val info: DanmuInfo
        if (pooled == null) {
            L.a("RoomDanmuView", "obtainDanmuInfo-create info")
            info = DanmuInfo()
        } else {
            L.a("RoomDanmuView", "obtainDanmuInfo get info from pool")
            info = pooled
        }

        info.setView(view)
        // Holds the measured view width, which hasSpace adds to translationX.
        info.rowIndex = width
        info.launchTime = launchTime
        info.duration = duration
        info.startX = startX
        info.endX = endX
        info.paused = false
        // Pooled infos keep their old values, so every field that affects motion is reset here.
        info.pausedDuration = 0L
        return info
    }

    private fun recycleDanmuInfo(info: DanmuInfo) {
        L.a("RoomDanmuView","recycleDanmuInfo")
        info.setView(null)
        infoPool.release(info)
    }

    /**
     * Returns null when no factory fits the data's type, and spawnDanmu then skips the item.
     */
    private fun obtainView(data: Any): View? {
        val key = dataKey(data)
        val factory = factoryMap[key] ?: return null
        val pool = viewPool.getOrPut(key) { LinkedList() }
        val view = pool.poll()?.also {
            L.m("RoomDanmuView","getView From pool")
        } ?: factory.createView(context).also {
            L.m("RoomDanmuView","createView")
        }
        // The plain tag holds the pool key for recycleView, and R.id.ak holds the data passed to
        // the click listeners.
        view.tag = key
        view.setTag(R.id.ak, data)
        view.visibility = VISIBLE
        view.setOnLongClickListener(longClickListener)
        view.setOnClickListener(clickListener)
        (factory as DanmuFactory<Any>).bindView(data, view)
        return view
    }

    private fun recycleView(view: View) {
        L.m("RoomDanmuView","recycleView")
        view.setTag(R.id.ak, null)
        view.translationX = 0f
        view.visibility = GONE
        // Views with no String tag are not pooled.
        val key = view.getTag() as? String ?: return
        viewPool.getOrPut(key) { LinkedList() }.offer(view)
    }

    /**
     * Runs only once because of the released flag. Views leave the layout before their infos are
     * recycled and pools are cleared, so no pooled view keeps a parent.
     */
    fun release() {
        if (released) return
        L.a("RoomDanmuView","release")
        released = true
        running = false
        val allDanmus = mutableListOf<DanmuInfo>()
        rows.forEach { allDanmus += it.danmus }
        allDanmus.forEach { it.view?.let { v -> if (v.parent != null) removeView(v) } }
        removeAllViews()
        rows.forEach { it.clearDanmus() }
        viewPool.values.forEach { it.clear() }
        viewPool.clear()
        scope?.cancel()
        scope = null
        onDanmuClickListener = null
        RoomDanmuManager.unBindView(this)
    }

    /**
     * onPause, onResume and onDestroy only reach this view after this call.
     */
    fun observeLifecycle(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (scope == null) scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        // The delayed start runs in scope, so release() cancelling scope also drops a start that
        // is still pending.
        if (sharedMode && !running) {
            startFrameLoop()
        } else {
            scope?.launch {
                delay(2000)
                start()
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        release()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Outside sharedMode, a detach frees everything, so a view that is attached again starts
        // with empty pools.
        if (!sharedMode) {
            release()
        } else {
            pauseFrameLoop()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        pauseFrameLoop()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        resume()
    }

    override fun onStop(owner: LifecycleOwner) {
        val activity = owner as? Activity
        // Releases on stop only when the owner is an Activity that is finishing, and is otherwise
        // a no-op.
        if (activity?.isFinishing == true) {
            release()
        }
    }

    /**
     * Does the same as startFrameLoop, and resume() and the delayed start on attach both call it.
     */
    fun start() {
        if (running) return
        running = true
        runFrameLoop()
    }

}
