/*
 * Shows at most nine mic user avatars in a horizontal row whose direction follows the locale, with
 * neighbouring avatars overlapping. bindToRecyclerView installs the layout direction, a drawing
 * order that mirrors in RTL, a LinearLayoutManager that reads RTL from the view, and the overlap
 * decoration. convert makes each item an itemSize square and loads a rounded avatar thumbnail.
 * Once attachScrollListener is called, Glide requests pause while the user drags and resume when
 * scrolling goes idle. Each recycled holder has its image request cleared.
 */
package com.jaldavia.home.home.hall.live.adapter

import android.graphics.Rect
import android.view.View
import android.widget.ImageView

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.base.core.language.LanguageHelper
import com.jaldavia.home.R
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.home.bean.MicUser
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class RoomUserMicListAdapter(private val itemSize: Int) :
    BaseQuickAdapter<MicUser, BaseViewHolder>(R.layout.item_room_user_mic) {
    /**
     * In RTL, drawing index i maps to childCount - 1 - i; for example, with 5 children, index 0
     * draws child 4. This mirrors which overlapping avatar is drawn on top.
     */
    private fun mirrorChildIndex(rv: RecyclerView, childCount: Int, index: Int): Int {
        return if (ViewCompat.getLayoutDirection(rv) == View.LAYOUT_DIRECTION_RTL) {
            childCount - 1 - index
        } else {
            index
        }
    }

    override fun bindToRecyclerView(recyclerView: RecyclerView) {
        // The direction, drawing order, layout manager and decoration set below replace whatever
        // layout manager or direction the RecyclerView had before binding.
        super.bindToRecyclerView(recyclerView)
        //  布局方向跟随系统语言
        ViewCompat.setLayoutDirection(recyclerView, ViewCompat.LAYOUT_DIRECTION_LOCALE)
        // RTL 时反转子 View 的绘制顺序
        recyclerView.setChildDrawingOrderCallback { childCount, i ->
            mirrorChildIndex(recyclerView, childCount, i)
        }
        val context = recyclerView.context
        // 自定义一个 LayoutManager，方向跟随 RecyclerView 的布局方向
        recyclerView.layoutManager = object : LinearLayoutManager(context, HORIZONTAL, false) {
            // Reading the direction from the RecyclerView keeps the item order in step with the
            // drawing-order callback above.
            override fun isLayoutRTL(): Boolean {
                return ViewCompat.getLayoutDirection(recyclerView) ==
                        ViewCompat.LAYOUT_DIRECTION_RTL
            }
        }
        //设置上级重叠的item,叠加层级
        recyclerView.addItemDecoration(OverlapDecoration(0.25f))
    }


    override fun convert(helper: BaseViewHolder, item: MicUser) {
        val livePortrait = helper.getView<ImageView>(R.id.item_mic_user_live_portrait)
        // The params are written only when the width differs, so a recycled view already sized to
        // itemSize is left as is. The height is set together with the width, which keeps each item
        // square.
        if (itemSize != helper.itemView.layoutParams.width) {
            helper.itemView.layoutParams.width = itemSize
            helper.itemView.layoutParams.height = itemSize
        }
        ImageLoadUtils.loadRoundedImage(
            recyclerView.context,
            ImageLoadUtils.getThumbUrl100(item.avatar),
            livePortrait,
            0,
            R.dimen.room_user_mic_avatar_corner
        )

    }

    /**
     * SCROLL_STATE_SETTLING is not handled, so requests paused during a drag stay paused through
     * the fling until the state becomes idle.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    // 停止滑动，恢复加载
                    Glide.with(recyclerView).resumeRequests()
                }

                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    // 拖动中，暂停加载
                    Glide.with(recyclerView).pauseRequests()
                }
            }
        }
    }


    /**
     * The adapter holds a single listener instance, so detachScrollListener removes it only from a
     * parent it was added to.
     */
    fun attachScrollListener(parent: RecyclerView) {
        parent.addOnScrollListener(scrollListener)
    }

    fun detachScrollListener(parent: RecyclerView) {
        parent.removeOnScrollListener(scrollListener)
    }

    override fun getItemCount(): Int {
        // Caps the row at nine items; for example, with 12 users only positions 0 to 8 are bound.
        return Math.min(super.getItemCount(), 9)
    }


    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)

        // Clearing cancels any pending load for the recycled ImageView, so a reused view does not
        // receive the previous user's avatar.
        Glide.with(recyclerView).clear(holder.getView<ImageView>(R.id.item_mic_user_live_portrait))
    }


    /**
     * 用于使麦上用户头像层级重叠
     */
    class OverlapDecoration(private val overlapPercentage: Float) : RecyclerView.ItemDecoration() {

        /**
         * The language check runs once, on first use, and its result is cached for the life of
         * this decoration.
         */
        private val isRtlLazy = lazy { isArabicLanguage() }

        private val isRtl by isRtlLazy
        private fun isArabicLanguage(): Boolean {
            return LanguageHelper.isAr
        }

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Each item gets a -20px offset on one side: left in RTL, right otherwise. This pulls
            // the following item 20px over it in the layout direction.
            if (isRtl) {
                // 每个 item 加负向左偏移，达到重叠效果
                outRect.set(-20, 0, 0, 0)
            } else {
                outRect.set(0, 0, -20, 0)
            }

        }
    }

}
