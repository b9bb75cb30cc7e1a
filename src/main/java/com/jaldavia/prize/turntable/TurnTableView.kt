/*
 * Draws a prize wheel. It is a square view whose dial image is picked from the entry count, with
 * one circular avatar per entry placed at equal angles around the centre. Callers fill the list
 * with addItem, and refresh fetches each entry's avatar. Each onDraw works out the slot count (at
 * least 2), draws the dial rotated by angle, then draws the avatars rotated with it. startAnimator
 * drives angle from 0 through whole turns plus a target angle, and calls the callback set by
 * setOnAnimEndCallback when it finishes. Dial bitmaps are cached per drawable id, and all held
 * bitmaps are recycled on detach.
 */
package com.jaldavia.prize.turntable

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.base.core.utils.ResUtils
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.prize.R
import com.dalvenix.core.log.L

class TurnTableView : View {
    // 控件宽度、高度
    private var viewWidth: Int = 0
    private var viewHeight: Int = 0

    // 控件中心点坐标
    private var centerX: Int = 0
    private var centerY: Int = 0

    // 当前整体转盘的旋转角度
    private var angle: Float = 0f

    // 当前的背景转盘图
    private var bgBitmap: Bitmap? = null

    // 中心背景大小
    private var dialMargin: Float = 0f

    // 中心点大小
    private var dotRadius: Float = 0f

    // 角色头像大小
    private var avatarSize: Float = 0f

    // 当前是否在执行动画
    private var animating: Boolean = false

    // 占位头像
    private var defaultAvatar: Bitmap? = null

    // 外框背景图
    private var frameBitmap: Bitmap? = null

    // 动画播放完成回调
    private var animEndCallback: (() -> Unit)? = null

    private val logTag = "TurnTableView"

    // 转盘中头像元素个数
    private var itemCount = 2

    // 2～8人的默认转盘
    private val countToResId = mutableMapOf<Int, Int>()
    /**
     * Keyed by drawable resource id and filled on demand in drawGameContentBg, so each dial is
     * decoded at most once until onDetachedFromWindow recycles and clears it.
     */
    private var bgBitmapCache = mutableMapOf<Int, Bitmap>()

    // 背景画笔
    private val bgPaint = Paint()

    // 点画笔（中心点）
    private val dotPaint = Paint()

    // 边框画笔
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    // 所有items，可能会有重复
    val items = mutableListOf<ItemInfo>()

    /**
     * Every constructor funnels into initView, so the dial map, paints and sizes are ready however
     * the view is created.
     */
    constructor(context: Context?) : super(context) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        initView(context)
    }

    /**
     * Returns the raw spec size whatever the mode is, so onMeasure treats every mode as a fixed
     * limit.
     */
    private fun getHeightSize(heightMeasureSpec: Int): Int {
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        return heightSize
    }

    private fun getWidthSize(widthMeasureSpec: Int): Int {
        var widthMode = MeasureSpec.getMode(widthMeasureSpec)
        return MeasureSpec.getSize(widthMeasureSpec)
    }


    /**
     * Places each avatar on the vertical centre line at offset dy, then rotates the canvas about
     * the view centre, so every avatar sits in the middle of its slice and turns with the dial.
     */
    private fun drawItems(c: Canvas) {
        // Starts half a slice past the dial rotation. For example, 4 items and angle 0 give slot
        // angles 45, 135, 225 and 315.
        var startAngle = 360f / itemCount / 2f + angle
        dotPaint.color = Color.WHITE
        // itemCount is at least 2 even when the list holds one entry; getOrNull then leaves the
        // missing slot empty instead of throwing.
        for (i in 0 until itemCount) {
            val item = items.getOrNull(i)
            item?.let {
                c.save()
                c.rotate(startAngle, centerX.toFloat(), centerY.toFloat())
                Log.i(logTag, "startAngle: $i -> $startAngle")
                val dx = viewWidth / 2f
                // The divisor is 5 for up to 5 items and 6 above. With viewWidth 600 and
                // dialMargin 500, dy = 100 + 50 = 150, which is 150 px below the top edge.
                val dy =
                    dialMargin / when {
                        itemCount <= 4 -> 5
                        itemCount == 5 -> 5
                        else -> 6
                    } + (viewWidth - dialMargin) / 2f

                c.drawCircle(dx, dy, dotRadius / 2f, dotPaint)

                val rectF = Rect(
                    (dx - avatarSize / 2f).toInt(),
                    (dy - avatarSize / 2f).toInt(),
                    (dx + avatarSize / 2f).toInt(),
                    (dy + avatarSize / 2f).toInt()
                )
                val bitmap = item.bitmap
                bitmap?.let {
                    L.a(logTag, "avatar bitmap is animating? $animating")
                    // When at rest, this undoes the slot rotation about the avatar's own centre so
                    // the face is upright. During animation it is skipped, so avatars spin along
                    // with the dial.
                    if (!animating) c.rotate(-(startAngle % 360), dx, dy)
                    // toCircleBitmap allocates a new masked bitmap on every draw of every avatar.
                    c.drawBitmap(toCircleBitmap(it), null, rectF, null)
                } ?: let {
                    L.a(logTag, "empty avatar bitmap")
                    // The placeholder is decoded synchronously on first need and reused until
                    // detach recycles it.
                    if (defaultAvatar == null) loadBitmap(R.drawable.b) { defaultAvatar = it }
                    defaultAvatar?.let {
                        c.drawBitmap(toCircleBitmap(it), null, rectF, null)
                    }
                }
                startAngle += (360f / itemCount)
                // Discards both the slot rotation and the upright counter-rotation, so the next
                // slot starts from an unrotated canvas.
                c.restore()
            }
        }
    }

    /**
     * The body runs only while bgBitmap is non-null. It then swaps bgBitmap for the dial matching
     * the current count, taken from the cache or decoded and cached.
     */
    private fun drawGameContentBg(c: Canvas) {
        bgBitmap?.let {
            // Counts above 8 use the eight-slot dial.
            val resId = countToResId[minOf(itemCount, 8)] ?: 0
            L.a(logTag, "drawGameContentBg count: $itemCount , resId: $resId")
            bgBitmap = bgBitmapCache[resId]
            if (bgBitmap == null) {
                L.a(logTag, "drawGameContentBg load new bg bitmap")
                // loadBitmap decodes synchronously, so a newly loaded dial is drawn in this same
                // pass.
                loadBitmap(resId) {
                    bgBitmap = it
                    // 存入缓存
                    bgBitmap?.let { bitmap -> bgBitmapCache[resId] = bitmap } ?: let {
                        L.a(logTag, "mCurBgBitmap is still null after new loaded")
                    }
                }
            }
            L.a(logTag, "drawGameContentBg mCurBgBitmap is $bgBitmap")
            bgBitmap?.let {
                c.save()
                c.rotate(angle, centerX.toFloat(), centerY.toFloat())
                // The dial fills a square of side dialMargin centred on the view and rotates about
                // the centre by angle.
                val rect =
                    Rect(
                        centerX - (dialMargin / 2).toInt(),
                        centerY - (dialMargin / 2).toInt(),
                        centerX + (dialMargin / 2).toInt(),
                        centerY + (dialMargin / 2).toInt()
                    )
                c.drawBitmap(it, null, rect, bgPaint)
                c.restore()
            }
        }
    }

    /**
     * Maps counts 2..8 to dial drawables and decodes a starting dial, so bgBitmap is non-null
     * before the first draw. It also reads the dial, dot and avatar sizes from dimension
     * resources.
     */
    private fun initView(context: Context?) {
        countToResId[2] = R.drawable.l
        countToResId[3] = R.drawable.m
        countToResId[4] = R.drawable.n
        countToResId[5] = R.drawable.o
        countToResId[6] = R.drawable.p
        countToResId[7] = R.drawable.q
        countToResId[8] = R.drawable.r
        loadBitmap(
            R.drawable.l
        ) {
            bgBitmap = it
        }
        loadBitmap(R.drawable.h) { frameBitmap = it }
        bgPaint.isAntiAlias = true
        dotPaint.isAntiAlias = true
        dotPaint.color = Color.WHITE
        borderPaint.color = Color.WHITE
        dialMargin = ResUtils.getDimen(R.dimen.a).toFloat()
        dotRadius = ResUtils.getDimen(R.dimen.h).toFloat()
        avatarSize = ResUtils.getDimen(R.dimen.f).toFloat()
    }

    /**
     * Decodes on the calling thread and hands the result to the callback. It does nothing when the
     * callback is null, and on an exception it only logs, so the target field keeps its old value.
     */
    private fun loadBitmap(id: Int, callback: ((bitmap: Bitmap) -> Unit)?) {
        callback?.let {
            try {
                val bitmap = BitmapFactory.decodeResource(resources, id)
                it.invoke(bitmap)
            } catch (e: Exception) {
                L.i(logTag, e)
            }
        }
    }

    /**
     * Requests every item's avatar by url. On success the bitmap is stored on the item and the
     * view is redrawn, unless an animation is running; its frames already invalidate.
     */
    private fun reloadAvatars() {
        for (item in items) {
            ImageLoadUtils.loadBitmapCallback(
                context,
                item.url,
                { bitmap ->
                    item.bitmap = bitmap
                    if (!animating) invalidate()
                    null
                },
                { null }
            )
        }
    }

    /**
     * Puts the dial back at its start position before requesting avatars, so the next draw shows
     * the unrotated layout.
     */
    fun refresh(justRefresh: Boolean = false) {
        angle = 0f
        reloadAvatars()
        invalidate()
    }

    fun setOnAnimEndCallback(callback: (() -> Unit)?) {
        animEndCallback = callback
    }

    /**
     * Reloads the bitmaps that onDetachedFromWindow recycled and nulled, so a re-attached view can
     * draw again.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (bgBitmap == null) loadBitmap(R.drawable.l) { bgBitmap = it }
        if (frameBitmap == null) loadBitmap(R.drawable.h) { frameBitmap = it }
    }

    /**
     * Recycled bitmaps can no longer be drawn, so each field is nulled after recycling. The attach
     * and draw paths then decode fresh copies.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        bgBitmap?.recycle()
        bgBitmap = null
        defaultAvatar?.recycle()
        defaultAvatar = null
        frameBitmap?.recycle()
        frameBitmap = null
        bgBitmapCache.values.forEach { it.recycle() }
        bgBitmapCache.clear()
    }

    /**
     * Nothing is drawn until onSizeChanged has recorded a non-zero size.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val c = if (viewWidth > 0 && viewHeight > 0) canvas else null
        c?.let {
            val count = items.size
            // An empty or single-entry list still shows the two-slot dial.
            itemCount = if (count < 2) 2 else count
            drawGameContentBg(it)
            if (!items.isEmpty()) drawItems(c!!)
        }
    }

    /**
     * Makes the view square using the smaller offered side. For example, 1080 by 800 measures as
     * 800 by 800.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = getWidthSize(widthMeasureSpec)
        val height = getHeightSize(heightMeasureSpec)
        var size = if (width >= height) height else width
        setMeasuredDimension(size, size)
    }

    /**
     * Stores the size and centre that both draw methods and the rotations use.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
        centerX = w / 2
        centerY = h / 2
    }

    /**
     * 如果不是圆形 转化成圆形
     * 被绘制的bitmap
     * @param bitmap
     * @return
     */
    fun toCircleBitmap(bitmap: Bitmap): Bitmap {
        // The output is a square whose side is the bitmap's shorter side.
        var output: Bitmap? = null
        if (bitmap.width > bitmap.height) {
            output = Bitmap.createBitmap(bitmap.height, bitmap.height, Bitmap.Config.ARGB_8888)
        } else {
            output = Bitmap.createBitmap(bitmap.width, bitmap.width, Bitmap.Config.ARGB_8888)
        }
        val canvas = Canvas(output)
        val color: Int = 0xff424242.toInt()
        val paint = Paint()
        // The source is drawn unscaled from its top-left corner, so a 200 by 100 image keeps only
        // its left 100 by 100 area, and anything outside the square is clipped.
        val rect = Rect(0, 0, bitmap.width, bitmap.height)
        var roundPx: Float = 0f
        if (bitmap.width > bitmap.height) {
            roundPx = (bitmap.height / 2).toFloat()
        } else {
            roundPx = (bitmap.width / 2).toFloat()
        }
        paint.isAntiAlias = true
        canvas.drawARGB(0, 0, 0, 0)
        paint.color = color
        //圆形
        canvas.drawCircle(roundPx, roundPx, roundPx, paint)
        // SRC_IN keeps source pixels only where the circle was painted, so the grey mask colour
        // never shows and the corners become transparent.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        //相交模式
        canvas.drawBitmap(bitmap, rect, rect, paint)
        return output
    }

    /**
     * 开始绘制转盘动画
     *
     * @param finalAngle       最终指定的角度
     * @param animDuration     动画播放时长
     * @param totalRound       周延长为多少圈
     */
    fun startAnimator(finalAngle: Float, animDuration: Long, totalRound: Float) {
        // 必须从初始位置旋转
        angle = 0f
        L.a(logTag, "startAnimator targetAngle: $finalAngle , animDuration: $animDuration , round: $totalRound")
        // Rotates through whole turns and stops at the target. For example, 3 rounds and 45 give 0
        // to 1125 degrees, ending at 1125 mod 360 = 45.
        val va = ValueAnimator.ofFloat(0f, 360f * totalRound + finalAngle)
        va.duration = animDuration
        va.interpolator = AccelerateDecelerateInterpolator()
        // Each frame stores the new angle and invalidates, so onDraw rotates both the dial and the
        // avatars.
        va.addUpdateListener { animation ->
            angle = animation.animatedValue as Float
            L.a(logTag, "startAnimator update value: $angle")
            invalidate()
        }
        va.addListener(object : Animator.AnimatorListener{
            override fun onAnimationRepeat(animation: Animator) {
                //空实现
            }

            // ValueAnimator also calls onAnimationEnd after a cancel, so the flag is cleared and
            // the callback runs in both cases.
            override fun onAnimationEnd(animation: Animator) {
                animating = false
                animEndCallback?.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {
                //空实现
            }

            override fun onAnimationStart(animation: Animator) {
                //空实现
            }

        })
        // Set before start, so the first frame already lets the avatars turn with the dial.
        animating = true
        va.start()
    }

    /**
     * 转盘中的单个元素
     *
     * @param uid 当前元素实际uid
     * @param index 元素在结果集中的更新次序
     * @param url 对象头像
     * @param bitmap 头像对应bitmap
     */
    class ItemInfo(
        var uid: Long,
        var url: String,
        var index: Int,
        var bitmap: Bitmap? = null
    )

    /**
     * Appends without checking for duplicates and does not redraw. refresh loads the avatar and
     * redraws.
     */
    fun addItem(item: ItemInfo) {
        items.add(item)
    }

    /**
     * 完成当前结果元素搜集，同时根据genMap决定是否产出按url去重的映射结果
     * @param genMap true: 按url去重产出映射
     * @return 映射中key为url，value为ItemInfo，genMap为false时返回null
     */
    fun collectItems(genMap: Boolean = true): MutableMap<String, ItemInfo>? {
        // 1.生成结果映射
        if (genMap) {
            // A later item with the same url replaces an earlier one, so the map holds the last
            // item added for each url.
            val map = mutableMapOf<String, ItemInfo>()
            for (item in items) {
                map[item.url ?: ""] = item
            }
            // 2.清空列表
            items.clear()
            return map
        } else {
            // The list is cleared on both branches, so any call to collectItems empties the
            // wheel's entries.
            items.clear()
        }
        return null
    }
}
