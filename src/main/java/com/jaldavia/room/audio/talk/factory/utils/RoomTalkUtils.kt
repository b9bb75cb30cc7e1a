/*
 * Builds chat-line rich text for a room by appending pieces to a caller's SpannableStringBuilder:
 * colored runs, local and network image icons, role and level badges, clickable labels and text
 * drawn on a background image. The image helpers append a 17- or 17-character placeholder word,
 * cover it with a span, then add a trailing space, so several calls can be chained in order to
 * build one message. Role badges read the current room session through the service locator. Text
 * badges are drawn once into a bitmap and kept in a size-bounded LRU cache keyed by every drawing
 * input; clearCache empties it.
 */
package com.jaldavia.room.audio.talk.factory.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.NinePatch
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.text.Spannable
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.util.LruCache
import android.view.View
import android.widget.TextView

import com.base.core.BaseApp
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.ktx.getDrawableResId
import com.jaldavia.mobile.ui.widget.DrawableSpan
import com.jaldavia.mobile.ui.widget.UrlImageSpan
import com.jaldavia.room.R
import com.jaldavia.room.RoomAction
import com.jaldavia.service.api.room.IRoomService
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.DensityUtil
import com.pelridor.xchat_framework.util.ScreenUtil

import kotlin.jvm.JvmStatic
import kotlin.math.max

/**
 * 房间聊天工具类
 */
object RoomTalkUtils {

    /**
     * 文字图标缓存：20MB（按KB计）
     */
    private val bitmapCache = object : LruCache<String, Bitmap>(20 * 1024) {
        // Sizes are in KB so they match the 20 * 1024 capacity; for example a 100x40 ARGB_8888
        // bitmap is 16000 bytes and counts as 15 after integer division.
        override fun sizeOf(key: String, value: Bitmap): Int {
            return value.byteCount / 1024 // 按KB计算大小
        }

        // Runs on eviction, on replacement of a key and on evictAll; a bitmap leaving the cache is
        // not recycled, since spans already built may still draw it.
        override fun entryRemoved(
            evicted: Boolean,
            key: String,
            oldValue: Bitmap,
            newValue: Bitmap?
        ) {
        }
    }

    /**
     * view to bitmap
     */
    @JvmStatic
    fun viewToBitmap(view: View): Bitmap? {
        // UNSPECIFIED lets the view report its preferred size with no parent limit; measure and
        // then layout at the origin give the view real bounds before the drawing cache is built.
        val measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(measureSpec, measureSpec)
        var left = 0
        var top = 0
        var right = view.measuredWidth
        var bottom = view.measuredHeight
        view.layout(left, top, right, bottom)

        // The returned bitmap is the view's own drawing cache, not a separate copy made here.
        view.buildDrawingCache() // 构建绘图缓存
        return view.drawingCache
    }

    /**
     * 追加谷歌翻译标识
     */
    @JvmStatic
    fun appendTranslatedTag(stringBuilder: SpannableStringBuilder, contentText: String?) {
        // The tag is appended right after the content so the colored range covers only the tag.
        stringBuilder.append(contentText)
        stringBuilder.append(" —Translated by Google")
        // The tag is found by searching the whole builder from the start; for an empty builder and
        // content "Hi", start is 2 and end is 2 + 22 = 24.
        val start = stringBuilder.toString().indexOf(" —Translated by Google")
        val end = start + " —Translated by Google".length
        // 为翻译标识设置颜色
        stringBuilder.setSpan(
            ForegroundColorSpan(
                BaseApp.getContext().getResources().getColor(R.color.L)
            ), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * Adds at most one role icon, tested in priority order: owner, host, official admin, guild
     * admin, room admin, accompany.
     */
    @JvmStatic
    fun appendRoleBadge(stringBuilder: SpannableStringBuilder, userId: Long) {
        // 房主/主持/运营/公会管理员/房管/陪伴
        if (userId <= 0) {
            // Non-positive ids append nothing, not even the trailing space.
            return
        }
        val roomService = SC.get(IRoomService::class.java).roomSession
        var roleResId = -1

        // The owner test compares against the room info uid and wins over every other role.
        if (userId == roomService.getRoomInfo().uid) {
            //房主
            roleResId = R.drawable.x
        } else if (roomService.getChairsInfo().getChairBeans() != null
            && roomService.getChairsInfo().ownerBean != null && roomService.getChairsInfo().ownerBean.roomQueue != null
            && roomService.getChairsInfo().ownerBean.roomQueue.member != null
            && roomService.getChairsInfo().ownerBean.roomQueue.member.uid == userId && roomService.getSettingInfo()
                .isHost(userId)
        ) {
            //主持
            roleResId = R.drawable.v

        } else if (roomService.getSettingInfo().isOfficialAdmin(userId)) {
            //运营
            roleResId = R.drawable.t
        } else if (roomService.getSettingInfo().isGuildAdmin(userId)) {
            //公会管理员
            roleResId = R.drawable.n
        } else if (roomService.getSettingInfo().isRoomAdmin(userId)) {
            //房管
            roleResId = R.drawable.w
        } else if (roomService.getSettingInfo().isRoomAccompany(userId)) {
            //陪伴
            roleResId = R.drawable.u
        }

        // A user with no matching role leaves the builder unchanged.
        if (roleResId <= 0) {
            return
        }
        stringBuilder.append("label_placeholder")
        // The span range is the last 17 characters; a builder of length 10 becomes 27 after the
        // append, giving the range 10 to 27.
        val startIndex = stringBuilder.toString().length - "label_placeholder".length // 图片起始位置索引
        val endIndex = stringBuilder.toString().length // 图片结束位置索引
        val span = UrlImageSpan(BaseApp.gContext, roleResId) // 创建本地图片span
        // Role icons are always a 16dp square.
        span.setFixedWidth(DensityUtil.dip2px(BaseApp.gContext, 16f)) // 设置图片宽度
        span.setFixedHeight(DensityUtil.dip2px(BaseApp.gContext, 16f)) // 设置图片高度
        stringBuilder.setSpan(span, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        stringBuilder.append(" ")
    }


    @JvmStatic
    fun appendIcon(
        stringBuilder: SpannableStringBuilder,
        drawableResId: Int,
        drawableWidth: Int,
        drawableHeight: Int
    ) {
        // Non-positive resource ids append nothing.
        if (drawableResId <= 0) {
            return
        }
        stringBuilder.append("label_placeholder")
        val startIndex = stringBuilder.toString().length - "label_placeholder".length // 图片起始位置索引
        val endIndex = stringBuilder.toString().length // 图片结束位置索引
        val span = UrlImageSpan(BaseApp.gContext, drawableResId) // 创建本地图片span
        // Only positive sizes are applied; otherwise the span keeps its own size for that side.
        if (drawableWidth > 0) {
            span.setFixedWidth(ScreenUtil.dip2px(drawableWidth.toFloat())) // 设置图片宽度
        }
        if (drawableHeight > 0) {
            span.setFixedHeight(ScreenUtil.dip2px(drawableHeight.toFloat())) // 设置图片高度
        }
        stringBuilder.setSpan(span, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        stringBuilder.append(" ")
    }


    @JvmStatic
    fun appendLightLabel(
        stringBuilder: SpannableStringBuilder,
        netWorkUrl: String?,
        tvContent: TextView?,
        lightContent: String?,
        lightWidth: Int
    ) {
        if (TextUtils.isEmpty(netWorkUrl)) {
            return
        }
        // Captured before the placeholder, so it equals startIndex and the clickable span covers
        // exactly the image.
        val start = stringBuilder.length

        stringBuilder.append("label_placeholder")
        val startIndex = stringBuilder.toString().length - "label_placeholder".length // 图片起始位置索引
        val endIndex = stringBuilder.toString().length // 图片结束位置索引
        val span =
            UrlImageSpan(BaseApp.gContext, netWorkUrl, tvContent) // 创建网络图片span
        // Width follows the caller's lightWidth in dp while height is fixed at 20dp.
        span.setFixedWidth(DensityUtil.dip2px(BaseApp.gContext, lightWidth.toFloat())) // 设置图片宽度
        span.setFixedHeight(DensityUtil.dip2px(BaseApp.gContext, 20f)) // 设置图片高度
        stringBuilder.setSpan(span, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val end = stringBuilder.length
        stringBuilder.setSpan(
            object : ClickableSpan() {
                // Tapping the label posts an OnShowLightView action carrying lightContent.
                override fun onClick(widget: View) {
                    CoreUtils.send(RoomAction.OnShowLightView(lightContent))
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Clears the underline that ClickableSpan would otherwise draw under the
                    // image.
                    ds.setUnderlineText(false)
                }
            },
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        stringBuilder.append(" ")
    }

    @JvmStatic
    fun appendUserLevelIcon(
        stringBuilder: SpannableStringBuilder,
        userLevel: Int
    ) {
        if (userLevel <= 0) {
            return
        }
        stringBuilder.append("label_placeholder")
        val startIndex = stringBuilder.toString().length - "label_placeholder".length // 图片起始位置索引
        val endIndex = stringBuilder.toString().length // 图片结束位置索引
        // Levels 1 to 3 get their own drawables; every other positive level falls back to this
        // one.
        var drawableResId = R.drawable.s
        if (userLevel == 1) {
            drawableResId = R.drawable.p
        } else if (userLevel == 2) {
            drawableResId = R.drawable.q
        } else if (userLevel == 3) {
            drawableResId = R.drawable.r
        }
        val span = UrlImageSpan(BaseApp.gContext, drawableResId) // 创建本地图片span
        // Level icons are fixed at 46x16dp.
        span.setFixedWidth(DensityUtil.dip2px(BaseApp.gContext, 46f)) // 设置图片宽度
        span.setFixedHeight(DensityUtil.dip2px(BaseApp.gContext, 16f)) // 设置图片高度
        stringBuilder.setSpan(span, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        stringBuilder.append(" ")
    }


    /**
     * 带文字的图标
     * @param stringBuilder SpannableStringBuilder
     * @param drawableResId Int 本地图片资源
     * @param content String 文字内容
     * @param textSizeSp Float 文字大小 (sp)
     * @param textColor Int 文字颜色
     * @param height Int 最小高度 (dp)
     * @param width Int 最小宽度 (dp)
     */
    @JvmStatic
    fun appendTextBadge(
        stringBuilder: SpannableStringBuilder,
        drawableResId: Int,
        content: String,
        textSizeSp: Float,
        textColor: Int,
        height: Int = 18,
        width: Int = 40
    ) {
        // Non-positive resource ids append nothing.
        if (drawableResId <= 0) {
            return
        }
        
        // 1. 缓存检查
        val cacheKey = "$drawableResId|$content|$textSizeSp|$textColor|$height|$width"
        // The key joins all six inputs, so changing the text, size, color or minimum size draws a
        // new bitmap.
        val cachedBitmap = bitmapCache[cacheKey]
        // A recycled bitmap is treated as a miss and redrawn.
        if (cachedBitmap != null && !cachedBitmap.isRecycled) {
            // 使用已缓存的Bitmap
            stringBuilder.append("label_placeholder")
            // Same placeholder-and-span steps as the uncached path below, using the shared cached
            // bitmap.
            val startIndex = stringBuilder.length - "label_placeholder".length
            val endIndex = stringBuilder.length
            val span = ImageSpan(BaseApp.gContext, cachedBitmap, ImageSpan.ALIGN_CENTER)
            stringBuilder.setSpan(span, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            stringBuilder.append(" ")
            return
        }

        // 2. 创建画笔
        val context = BaseApp.gContext
        val density = context.resources.displayMetrics.density
        val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            // Converts the sp size to pixels by multiplying by display density.
            textSize = textSizeSp * density
            color = textColor
        }

        // 3. 测量内容
        val textWidth = paint.measureText(content)
        // ascent is negative, so descent minus ascent is the full glyph box height.
        val textHeight = paint.fontMetrics.let { it.descent - it.ascent }
        val paddingX = ScreenUtil.dip2px(20f) // 文字左侧内边距
        val paddingY = ScreenUtil.dip2px(8f)  // 文字右侧内边距
        // Width is the text plus 20dp and 8dp of padding; at density 2 with text 30px this is 30 +
        // 40 + 16 = 86px.
        val calculatedWidth = (textWidth + paddingX + paddingY).toInt()

        // 4. 应用最小尺寸
        val finalWidth = max(calculatedWidth, ScreenUtil.dip2px(width.toFloat()))
        // Height is the larger of the glyph box and the minimum height.
        val finalHeight = max(textHeight.toInt(), ScreenUtil.dip2px(height.toFloat()))

        // 5. 创建Bitmap
        val bitmap = Bitmap.createBitmap(finalWidth, finalHeight, Bitmap.Config.ARGB_8888)
        
        // 6. 应用九宫格背景并绘制
        val canvas = Canvas(bitmap)
        // Inside let, bitmap is the decoded background, not the target bitmap the canvas draws
        // into.
        BitmapFactory.decodeResource(context.resources, drawableResId).let { bitmap ->
            val chunk = bitmap.ninePatchChunk
            // A chunk exists only for resources built as nine-patch; those stretch their middle to
            // fill the rect, while other images are scaled whole.
            if (NinePatch.isNinePatchChunk(chunk)) {
                val ninePatch = NinePatch(bitmap, chunk, null)
                ninePatch.draw(canvas, Rect(0, 0, finalWidth, finalHeight))
            } else {
                // 非九宫格图片处理逻辑
                canvas.drawBitmap(bitmap, null, Rect(0, 0, finalWidth, finalHeight), null)
            }
        }

        // 7. 绘制内容
        val baseline = (finalHeight - (paint.fontMetrics.ascent + paint.fontMetrics.descent)) / 2
        // Text is right-aligned, leaving 8dp on the right and all extra width on the left; in the
        // 86px example x is 86 - 16 - 30 = 40.
        canvas.drawText(
            content,
            finalWidth - paddingY - textWidth,
            baseline + 2f, // 垂直居中
            paint
        )

        // 8. 加入缓存
        bitmapCache.put(cacheKey, bitmap)

        // 9. 构建Span
        stringBuilder.append("label_placeholder")
        val startIndex = stringBuilder.length - "label_placeholder".length
        val endIndex = stringBuilder.length
        stringBuilder.setSpan(
            ImageSpan(context, bitmap, ImageSpan.ALIGN_CENTER),
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        stringBuilder.append(" ")
    }

    @JvmStatic
    fun appendColoredText(builder: SpannableStringBuilder, text: String?, colorId: Int, isSpace: Boolean) {
        // Null or empty text is a no-op.
        if (TextUtils.isEmpty(text)) {
            return
        }
        val startIndex = builder.length
        builder.append(text)
        val finalIndex = builder.length
        // If colorId is not a valid color resource, getColor throws; the error is logged, the text
        // stays appended without color and no space is added.
        try {
            builder.setSpan(
                ForegroundColorSpan(BaseApp.getContext().getResources().getColor(colorId)),
                startIndex,
                finalIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The space goes outside the colored range because it is appended after setSpan.
            if (isSpace) {
                builder.append(" ")
            }
        } catch (e: Exception) {
            L.e("RoomTalkUtils", "setTextColor exception: ", e)
        }
    }

    @JvmStatic
    fun appendDrawable(
        builder: SpannableStringBuilder,
        background: BitmapDrawable?,
        textView: TextView?,
        width: Int,
        height: Int
    ) {
        // Always appends placeholder, span and trailing space; there is no early return here.
        val mentionStart = builder.length
        // 等级placeholder文本
        val PLACEHOLDER = "level_placeholder"
        builder.append(PLACEHOLDER)
        val mentionEnd = builder.length
        builder.setSpan(
            DrawableSpan(
                BaseApp.gContext,
                background,
                textView,
                width,
                height
            ),
            mentionStart,
            mentionEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.append(" ")
    }

    @JvmStatic
    fun appendClickableDrawable(
    builder: SpannableStringBuilder,
    background: BitmapDrawable?,
    textView: TextView?,
    width: Int,
    height: Int,
    onClick: (() -> Unit)?
) {
    // The drawable and the clickable span share the same start and end so a tap anywhere on the
    // image fires onClick.
    val start = builder.length
    val PLACEHOLDER = "level_placeholder"
    builder.append(PLACEHOLDER)
    val end = builder.length

    builder.setSpan(DrawableSpan(BaseApp.gContext, background, textView, width, height), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    L.d("dev", "setTvDrawableSpanUnderline startIndex: $start, endIndex: $end, length: ${builder.length}")

    // 使用自定义 ClickableSpan 不显示下划线
    builder.setSpan(
        object : ClickableSpan() {
            override fun onClick(widget: View) {
                // A null onClick makes the tap do nothing.
                onClick?.invoke()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false // 去除下划线
            }
        },
        start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    builder.append(" ")
}


    @JvmStatic
    fun appendLevelDrawable(
        builder: SpannableStringBuilder,
        background: BitmapDrawable?,
        textView: TextView?,
        width: Int,
        height: Int
    ) {
        // Delegates with the same arguments to appendDrawable.
        appendDrawable(builder, background, textView, width, height)
    }

    @JvmStatic
    fun appendExperLevelIcon(builder: SpannableStringBuilder, experLevel: Int) {
        var experLevel = experLevel
        if (experLevel <= 0) {
            return
        }
        // Levels above 220 are clamped, so 250 looks up common_icon_level_220.
        if (experLevel > 220) {
            experLevel = 220
        }

        val mentionStart = builder.length
        val PLACEHOLDER = "level_placeholder"
        builder.append(PLACEHOLDER)
        val mentionEnd = builder.length

        // The resource is looked up by name at run time, after the placeholder is already
        // appended.
        val drawableResId = BaseApp.gContext.getDrawableResId("common_icon_level_" + experLevel)
        if (drawableResId <= 0) {
            // With no matching resource the placeholder is removed, returning the builder to its
            // length before the call.
            builder.delete(mentionStart, mentionEnd)
            return
        }
        val span = UrlImageSpan(BaseApp.gContext, drawableResId)
        builder.setSpan(span, mentionStart, mentionEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(" ")
    }

    /**
     * 清空文字图标缓存
     */
    fun clearCache() {
        // Every entry goes through entryRemoved; bitmaps still drawn by spans stay usable.
        bitmapCache.evictAll()
    }

    /**
     * 网络图片图标，默认宽高 22dp
     */
    fun appendUrlIcon(builder: SpannableStringBuilder, url: String?, tvContent: TextView?) {
        // Uses 22dp for both width and height.
        appendUrlIconWithSize(builder, url, tvContent, 22f, 22f)
    }

    fun appendUrlIconWithSize(
        builder: SpannableStringBuilder,
        url: String?,
        tvContent: TextView?,
        width: Float,
        height: Float
    ) {
        // Null or empty url is a no-op.
        if (TextUtils.isEmpty(url)) {
            return
        }
        builder.append("label_placeholder")
        val startIndex = builder.toString().length - "label_placeholder".length // 图片起始位置索引
        val endIndex = builder.toString().length // 图片结束位置索引
        // The mipmap passed last is the span's default image.
        val span = UrlImageSpan(BaseApp.gContext, url, tvContent, R.mipmap.a) // 创建网络图片span（带默认图）
        // Non-positive sizes are skipped, leaving that side to the span.
        if (width > 0f) {
            span.setFixedWidth(ScreenUtil.dip2px(width)) // 设置图片宽度
        }
        if (height > 0f) {
            span.setFixedHeight(ScreenUtil.dip2px(height)) // 设置图片高度
        }
        builder.setSpan(span, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(" ")
    }

    fun appendColoredTextWithSpace(builder: SpannableStringBuilder, text: String?, colorId: Int) {
        // Same as appendColoredText with the trailing space always requested.
        appendColoredText(builder, text, colorId, true)
    }

    /**
     * 按颜色字符串（如 #RRGGBB）设置文字颜色
     */
    fun appendParsedColorText(builder: SpannableStringBuilder, text: String?, colorStr: String?) {
        if (TextUtils.isEmpty(text)) {
            return
        }
        val startIndex = builder.length
        builder.append(text)
        val finalIndex = builder.length
        // If parseColor rejects colorStr, the error is logged, the text stays uncolored and the
        // trailing space is not added.
        try {
            builder.setSpan(
                ForegroundColorSpan(Color.parseColor(colorStr)),
                startIndex,
                finalIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.append(" ")
        } catch (e: Exception) {
            L.e("RoomTalkUtils", "setTextColor exception: ", e)
        }
    }
}
