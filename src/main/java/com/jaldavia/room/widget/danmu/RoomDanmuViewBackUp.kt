/*
 * A horizontal scrolling-comment layer. Raw items wait in pendingDanmus, and drainQueue takes them
 * out one at a time, subject to a global time gap and a free row. showDanmu turns each item into a
 * factory-built child view and slides it across with a linear translationX animator. Each
 * RowController tracks the views still moving in its row, so a new item only enters once the
 * previous one has cleared minRowIntervalPx. When an animation ends or is cancelled, the view
 * leaves its row, is removed, has its tags cleared and is pooled under its data class name for
 * reuse. Window attach and detach, plus onDestroy, create or cancel a main-thread coroutine scope
 * and start, pause, resume or release everything depending on sharedMode.
 */
package com.jaldavia.room.widget.danmu

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.base.core.language.LanguageHelper
import com.jaldavia.room.R
import com.dalvenix.core.CoreUtils
import java.lang.ref.WeakReference
import java.util.LinkedList
import java.util.Queue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// 弹幕控件
class RoomDanmuViewBackUp @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), DefaultLifecycleObserver, DanmuContext {

    /**
     * Picks the start and end translationX in showDanmu and the spacing test in
     * RowController.isAvailable.
     */
    enum class DanmuDirection {LEFT_TO_RIGHT, RIGHT_TO_LEFT }

    /** 支持外部监听点击/长按 */
    interface OnDanmuClickListener {
        /**
         * Both callbacks receive the object stored under tag_danmu_data on the touched view.
         */
        fun onDanmuLongClicked(data: Any?)
        fun onDanmuClicked(data: Any?)
    }

    /**
     * Every delayed retry in drainQueue is launched here, so while this is null those retries are
     * not scheduled.
     */
    private var scope: CoroutineScope? = null//协程作用域

    var onDanmuClickListener: OnDanmuClickListener? = null //点击事件回调

    /**
     * Checked first in drainQueue, so clearing it stops new launches and makes already scheduled
     * retries return without effect.
     */
    private var running = false // 控制开始暂停

    /**
     * When true, detaching only pauses and the next attach resumes, instead of releasing and
     * starting again after 2 s.
     */
    var sharedMode =  false // 页面切换时是否共享控件，不重新加载

    /** 可配置：多少行，默认3 */
    var rowCount = 3

    /** 可配置：滚动速度（px/s） */
    var scrollSpeedPxPerSecond = 150f

    /** 可配置：同一行前后弹幕最小间隔（px），不够会排队等待 */
    var minRowIntervalPx = 50  // px

    /**
     * Example: a launch at t=1000 sets nextLaunchTime to 1100, so the 50 ms follow-up drain at
     * 1050 waits another 50 ms.
     */
    var globalInterval = 100L  // 全局两次弹幕的最小时间间隔（ms）
    private var nextLaunchTime = 0L       // 下一个允许发射弹幕的时间

    var danmuInfoPoolMaxSize = 20 // 最大缓存数

    // 弹幕方向，非阿语默认右到左，阿语默认左到右
    var danmuDirection: DanmuDirection = DanmuDirection.LEFT_TO_RIGHT

    /**
     * Keyed by factory.getTypeName(), while obtainView looks up the data's simple class name, so
     * the two must be equal or showing that item throws.
     */
    internal val factoryMap: MutableMap<String, DanmuFactory<*>> = LinkedHashMap()// 工厂映射
    private var factoriesUnregistered = false // release 后需在下次 attach 时重新注册工厂
    private val danmuInfoPool = mutableListOf<DanmuInfo>()  //弹幕信息池
    private val pendingDanmus: Queue<Any> = LinkedList()// 等待队列（原始数据）
    /**
     * Filled by the posted createRowControllers; until then findAvailableRow returns -1 and
     * drainQueue keeps retrying.
     */
    private val rowControllers = mutableListOf<RowController>()// 行管理器
    private var longPressedView: View? = null // 记录当前长按 View，这里仅处理单个，如果有需要支持多个，可以用 List/Set
    // view缓存池
    private val viewPool = LinkedHashMap<String, Queue<View>>()

    init {
        // 预建行
        post {
            // Posted so it runs after construction and uses any rowCount the caller assigned in
            // the meantime.
            createRowControllers()
        }
        // Only non-Arabic languages switch to RIGHT_TO_LEFT; with Arabic the declared
        // LEFT_TO_RIGHT stays, and a later assignment overrides either.
        danmuDirection = if (!LanguageHelper.isAr) DanmuDirection.RIGHT_TO_LEFT else danmuDirection
        addFactory(RoomDanmuItemFactory(this))
        clipChildren = false
        clipToPadding = false
    }

    private val onItemLongClickListener =
        View.OnLongClickListener {
            longPressedView = it
            // Only this view's animator pauses, and it keeps its row until resumeAnimations
            // resumes every child.
            pauseAnimation(it)
            onDanmuClickListener?.onDanmuLongClicked(it.getTag(R.id.tag_danmu_data))
            // Returning true consumes the gesture, so the click listener does not also fire.
            true
        }

    /** 默认 click 和 long click 监听器 */
    private val onItemClickListener = View.OnClickListener {
        onDanmuClickListener?.onDanmuClicked(it.getTag(R.id.tag_danmu_data))
    }

    /** 注册 Factory */
    fun <T> addFactory(factory: DanmuFactory<T>) {
        val key = factory.getTypeName()
        // A second factory with the same type name is ignored; the first keeps the key and is not
        // registered again.
        if (!factoryMap.containsKey(key)) {
            @Suppress("UNCHECKED_CAST")
            factoryMap[key] = factory as DanmuFactory<Any>
            //自动注册到 CoreUtils 事件系统
            CoreUtils.register(factory)
        }
    }

    // 唯一 key：取类名（也可自定义）
    private fun getKeyFor(data: Any): String = data::class.java.simpleName

    /** 选择可用行（满足 minRowIntervalPx） */
    private fun findAvailableRow(): Int {
        // Rows are tried from index 0 upward, so the lowest free row wins; -1 means every row is
        // busy or none exist yet.
        val now = System.currentTimeMillis()
        for ((index, rc) in rowControllers.withIndex()) {
            if (rc.isAvailable(now)) return index
        }
        return -1
    }

    /**
     * The row index must exist in rowControllers; the listener below captures it and uses it again
     * on end or cancel.
     */
    private fun showDanmu(data: Any, row: Int) {
        val key = getKeyFor(data)
        // 获取或通过工厂创建 View
        val view = obtainView(data)
        // releaseView reads this plain tag to pick the pool, so a view without it is not reused.
        view.tag = key
        view.visibility = View.VISIBLE

        // 测量宽度
        view.measure(
            MeasureSpec.UNSPECIFIED,
            MeasureSpec.UNSPECIFIED
        )
        // UNSPECIFIED gives the item's natural size, which sets both its travel distance and the
        // row spacing.
        val width = view.measuredWidth
        val height = view.measuredHeight

        // 垂直布局
        val rowHeight = measuredHeight / maxOf(1, rowCount)
        // Example: measuredHeight 300 and rowCount 3 give rowHeight 100; a 40 px item in row 2
        // gets top 200 + 30 = 230, while row 0 is placed at 0 rather than centred.
        val top = if (row == 0) 0 else row * rowHeight + (rowHeight - height) / 2

        val lp = LayoutParams(view.measuredWidth, LayoutParams.WRAP_CONTENT).apply {
            topMargin = top
        }
        addView(view, lp)

        // 计算动画
        val fullDistance = width + this.width
        // The travel distance is item width plus container width, so the item fully enters and
        // fully leaves. Example: 200 + 1000 px at 150 px/s gives 8000 ms.
        val duration = (fullDistance / scrollSpeedPxPerSecond * 1000).toLong()

        val direction = danmuDirection
        val start: Float
        val end: Float
        when (direction) {
            DanmuDirection.RIGHT_TO_LEFT -> {
                start = this.width.toFloat()
                end = -width.toFloat()
            }
            DanmuDirection.LEFT_TO_RIGHT -> {
                start = -width.toFloat()
                end = this.width.toFloat()
            }
        }

        val animator = ObjectAnimator.ofFloat(view, "translationX", start, end).apply {
            this.duration = duration
            interpolator = LinearInterpolator()
        }
        // 启动动画并保存到 tag
        animator.start()
        // Pause, resume, clearAll and the click listeners read these tags; releaseView clears
        // them.
        view.setTag(R.id.tag_danmu_animator, animator)
        view.setTag(R.id.tag_danmu_data, data)

        // This entry becomes the row's last one, which the next isAvailable check measures
        // against.
        rowControllers[row].addDanmu(view, width, System.currentTimeMillis(), duration)
        // 动画结束就回收view并触发下一发
        animator.addListener(object :
            Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // The row entry must be dropped before removeView, because DanmuInfo.getView
                // returns null once the view has no parent, and then no entry would match and be
                // recycled.
                rowControllers[row].removeDanmuView(view)
                removeView(view)
                releaseView(view)
                // A finished item frees space, so another drain is tried at once.
                drainQueue()
            }

            override fun onAnimationCancel(animation: Animator) {
                // 也可能在remove时取消
                rowControllers[row].removeDanmuView(view)
                removeView(view)
                releaseView(view)
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })
    }


    //创建DanmuInfo对象
    private fun acquireDanmuInfo(view: View,w: Int, l: Long, d: Long): DanmuInfo {
        // Takes from the front of the pool or allocates a new one; all four fields are set, so
        // reused and new infos behave alike.
        val info = if (danmuInfoPool.isNotEmpty()) danmuInfoPool.removeAt(0) else DanmuInfo()
        info.setView(view)
        info.setWidth(w)
        info.setLaunchTime(l)
        info.setDuration(d)
        return info
    }

    /** 创建/复用 View：显式用工厂 */
    private fun obtainView(data: Any): View {
        val key = getKeyFor(data)
        @Suppress("UNCHECKED_CAST")
        val factory = factoryMap[key] as? DanmuFactory<Any> ?: throw IllegalStateException("No factory registered for key=$key")
        val pool = viewPool.getOrPut(key) { LinkedList() }
        // Click listeners are attached only at creation; pooled views keep the listeners set then.
        val view = pool.poll() ?: factory.createView(context).apply {
            setOnLongClickListener(onItemLongClickListener)
            setOnClickListener(onItemClickListener)
        }
        //不管是从池取的还是新创建的,都用最新 data 绑定
        factory.bindView(data, view)
        return view
    }

    // 池子里释放对象
    private fun releaseDanmuInfo(info: DanmuInfo) {
        info.setView(null)
        if (danmuInfoPool.size < danmuInfoPoolMaxSize) {
            danmuInfoPool.add(info)
        }
    }

    /** 回收 View：避免绑定强引用导致内存泄漏 */
    private fun releaseView(v: View) {
        // 移除 Tag 上的所有对象引用
        v.setTag(R.id.tag_danmu_animator, null)
        v.setTag(R.id.tag_danmu_data, null)
        // 隐藏 View（不需要从 ViewGroup 移除，因为它可能要复用）
        v.visibility = GONE
        // Untagged views are hidden but not pooled.
        val key = v.tag as? String ?: return
        val pool = viewPool.getOrPut(key) { LinkedList() }
        pool.offer(v)
    }

    // 创建多行
    private fun createRowControllers() {
        rowControllers.clear()
        for (i in 0 until rowCount) {
            rowControllers += RowController()
        }
    }

    /** 核心：按全局间隔和可用行发射队列中的弹幕 */
    private fun drainQueue() {
        // 必须已开启且队列不为空
        if (!running) return
        if (pendingDanmus.isEmpty()) return

        val now = System.currentTimeMillis()

        // Too early: wait exactly the remaining time, then try again.
        if (now < nextLaunchTime) {
            // 还没到时间，延迟
            scope?.launch {
                delay(nextLaunchTime - now)
                drainQueue()
            }
            return
        }

        val row = findAvailableRow()
        if (row == -1) {
            // No free row: retry in 50 ms. Several retry coroutines can be pending at once, and
            // each checks the state again when it runs.
            scope?.launch {
                delay(50) // 稍后再试
                drainQueue()
            }
            return
        }

        // The queue is polled only after a row is found, so no item leaves it without being shown.
        val next = pendingDanmus.poll() ?: return
        showDanmu(next, row)

        // Measured after showDanmu, so the gap counts from the actual launch.
        nextLaunchTime = System.currentTimeMillis() + globalInterval

        // 延迟后再次拉取
        scope?.launch {
            // This follow-up keeps the queue moving even when no animation ends soon.
            delay(50)
            drainQueue()
        }

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        CoreUtils.register(this)
        if (factoriesUnregistered) {
            // Factories unregistered by release are registered with CoreUtils again.
            for ((_, f) in factoryMap) CoreUtils.register(f)
            factoriesUnregistered = false
        }

        if (scope == null) {
            // Replaces the scope that release cancelled and set to null.
            scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        }

        // 页面切换需要自动暂停恢复
        if(sharedMode && !running) {
            // 共享模式下再次展示时恢复动画
            resumeAnimations()
        } else {
            // 页面第一次加载，延迟后再启动
            scope?.launch {
                // First attach, or reattach when not resuming: start 2 s later. start returns at
                // once if already running.
                delay(2000)
                start()
            }
        }
    }

    //这里页面销毁的时候清除
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Releases even in sharedMode.
        release()
    }

    //detached 清除数据，用于页面切换场景
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // A non-shared view releases everything. A shared one only pauses, keeping its queue,
        // children and scope.
        if(!sharedMode) {
            release()
        } else {
            pauseAnimations()
        }
    }

    // 暂停所有动画（子 View tag）
    fun pauseAnimations() {
        // Paused animators never end, so their views keep their rows until resumed.
        running = false
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val anim = child.getTag(R.id.tag_danmu_animator) as? ObjectAnimator
            anim?.pause()
        }
    }

    // 暂停单个 View 的动画
    fun pauseAnimation(view: View) {
            val anim = view.getTag(R.id.tag_danmu_animator) as? ObjectAnimator
            anim?.pause()
    }

    // 启动
    fun start() {
        // Keeps repeated calls, such as the delayed start after attach, from starting a second
        // drain chain.
        if (running) return
        running = true
        drainQueue()
    }

    // 恢复动画（子 View tag）
    fun resumeAnimations() {
        // Unlike start, this sets running without checking it. It then resumes every child,
        // including one paused by a long press.
        running = true
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val anim = child.getTag(R.id.tag_danmu_animator) as? ObjectAnimator
            anim?.resume()
        }
        // 继续发射队列
        drainQueue()
    }

    /** 彻底释放资源，取消协程、清理控制器、移除监听器 */
    fun release() {
        // 1. 清空队列、弹幕和缓存
        clearAll()

        // 2. 取消协程作用域
        scope?.cancel()
        // With no scope, later scope?.launch calls do nothing until the next attach builds a new
        // scope.
        scope = null

        CoreUtils.unregister(this)
        for ((_, f) in factoryMap) CoreUtils.unregister(f)
        // Tells the next onAttachedToWindow to register the factories again.
        factoriesUnregistered = true

        // 3. 清理监听器引用
        onDanmuClickListener = null
    }

    /** 清空所有弹幕及动画（不取消协程） */
    fun clearAll() {
        // Cleared first, so any drain reached while clearing returns at once.
        running = false
        pendingDanmus.clear()
        (0 until childCount).map { getChildAt(it) }.forEach {
            (it.getTag(R.id.tag_danmu_animator) as? Animator)?.cancel()
        }
        // The cancel listeners already remove their views; this also removes children that have no
        // animator.
        removeAllViews()

        rowControllers.forEach {
            // Row entries go back to danmuInfoPool; the rows themselves are kept.
            it.clear2()
        }

        // 清空 viewPool，释放缓存 View
        for ((_, pool) in viewPool) {
            // 避免泄漏释放所有 tag（动画、数据等）
            pool.forEach { v ->
                v.setTag(R.id.tag_danmu_animator, null)
                v.setTag(R.id.tag_danmu_data, null)
            }
            // Emptied after the cancels above, because their listeners put views back into these
            // pools.
            pool.clear()
        }
        viewPool.clear()
    }

    /**
     * An item's row entry. The view is held weakly and counts as gone once it has no parent, which
     * lets rows drop items that left without removeDanmuView.
     */
    private class DanmuInfo {
        private var viewRef: WeakReference<View>? = null
        private var width = 0
        private var launchTime: Long = 0
        private var duration: Long = 0
        //获取View
        fun getView(): View? {
            val v = viewRef?.get()
            return if (v != null && v.parent != null) v else null
        }

        //获取宽度
        fun getWidth2(): Int {
            return width
        }

        fun setDuration(d: Long) {
            duration = d
        }

        fun setLaunchTime(l: Long) {
            launchTime = l
        }

        fun setWidth(w: Int) {
            width = w
        }

        fun setView(view: View?) {
            if (view != null) {
                viewRef = WeakReference(view)
            }
        }
    }

    //每一行管理器
    private inner class RowController  {
        private val danmuInfos = mutableListOf<DanmuInfo>()

        private fun isViewDetached(it: DanmuInfo): Boolean {
            return it.getView() == null
        }

        /**
         * Example, RIGHT_TO_LEFT, 1000 px container, 200 px last item, minRowIntervalPx 50: the
         * row is free once translationX < 750, leaving more than 50 px before a newcomer starting
         * at 1000. LEFT_TO_RIGHT needs the last item's translationX past 50, because the
         * newcomer's right edge starts at 0.
         */
        fun isAvailable(now: Long): Boolean {
            // Pruning first makes a row whose views are all detached count as free.
            danmuInfos.removeAll(::isViewDetached)            //过滤掉view为null的info
            if (danmuInfos.isEmpty()) return true
            val last = danmuInfos.last()
            val view = last.getView() ?: return true
            return  when (danmuDirection) {
                DanmuDirection.RIGHT_TO_LEFT -> view.translationX + last.getWidth2() < this@RoomDanmuViewBackUp.width - minRowIntervalPx
                DanmuDirection.LEFT_TO_RIGHT -> view.translationX > minRowIntervalPx
            }
        }

        fun addDanmu(view: View, w: Int, l: Long, d: Long) {
            danmuInfos.add(acquireDanmuInfo(view, w, l, d))
        }

        /**
         * Only the first entry whose attached view is this view is removed and recycled.
         */
        fun removeDanmuView(view: View) {
            val iterator = danmuInfos.iterator()
            while (iterator.hasNext()) {
                val danmuInfo = iterator.next()
                if (danmuInfo.getView() == view) {
                    iterator.remove()
                    releaseDanmuInfo(danmuInfo)
                    break
                }
            }
        }

        fun clear2() {
            for(danmuInfo in danmuInfos) {
                // Each entry returns to the pool until it reaches danmuInfoPoolMaxSize.
                releaseDanmuInfo(danmuInfo)
            }
            danmuInfos.clear()
        }
    }
}
