/*
 * Extends the gift grid adapter so countdown gifts refresh their remaining-time text every second.
 * A CountdownManager posts a self-repeating main-thread task that calls refreshCountdown, and it
 * skips the refresh while the grid is dragged or settling. Each refresh first drops expired gifts
 * with an empty purse, then sends a payload notification to the visible countdown items.
 * onBindViewHolder catches that payload and rewrites only the time and count labels, leaving the
 * rest of the row alone. setNewData starts ticking only when purse numbers are shown and there is
 * data, and stops it otherwise.
 */
package com.jaldavia.gift.dialog

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.core.gift.GiftInfo
import com.base.core.utils.DateUtil
import com.jaldavia.gift.R
import com.chad.library.adapter.base.BaseViewHolder
import java.lang.ref.WeakReference

class GiftCountdownAdapter(data: MutableList<GiftInfo>?) : GiftAdapter(data) {
    companion object {
        private const val PAYLOAD_COUNTDOWN_UPDATE = "payload_countdown_update"
    }

    private var scrolling = false
    private val countdownManager = CountdownManager(this)
    /**
     * Added on attach and removed on detach. When scrolling ends, the timer resumes and one
     * refresh runs at once, so labels don't wait up to a second.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    scrolling = false
                    countdownManager.resume()
                    refreshCountdown()
                }
                RecyclerView.SCROLL_STATE_DRAGGING,
                RecyclerView.SCROLL_STATE_SETTLING -> {
                    scrolling = true
                    countdownManager.pause()
                }
            }
        }
    }

    /**
     * -1 on failure makes refreshCountdown skip the visible-range update.
     */
    private fun findFirstVisiblePosition(layoutManager: GridLayoutManager): Int {
        return try {
            layoutManager.findFirstVisibleItemPosition()
        } catch (e: Exception) {
            Log.e("OptimizedAdapter", "Error finding first visible position", e)
            -1
        }
    }

    private fun findLastVisiblePosition(layoutManager: GridLayoutManager): Int {
        return try {
            layoutManager.findLastVisibleItemPosition()
        } catch (e: Exception) {
            Log.e("OptimizedAdapter", "Error finding last visible position", e)
            -1
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only gift rows of view type 0 with the countdown payload take the light path; everything
        // else gets a full bind.
        if (payloads.isNotEmpty() && payloads[0] == PAYLOAD_COUNTDOWN_UPDATE && holder.itemViewType == 0) {
            // 只更新倒计时和礼物数量
            val item = getItem(position - headerLayoutCount) ?: return
            val tvCountTime: TextView = holder.getView(R.id.q2)
            if (item.ifCoundownGift == 1) {
                tvCountTime.visibility = View.VISIBLE
                // The remaining milliseconds until the first expiry are computed fresh on every
                // bind.
                tvCountTime.text = DateUtil.formatTimestamp(
                    item.firstExpiredTimestamp - System.currentTimeMillis()
                )
            } else {
                tvCountTime.visibility = View.GONE
            }
            val tvGiftNum: TextView = holder.getView(R.id.h2)
            if (item.userGiftPurseNum > 0 && showPurseNum) {
                tvGiftNum.visibility = View.VISIBLE
                tvGiftNum.text = "X${item.userGiftPurseNum}"
            } else {
                tvGiftNum.visibility = View.GONE
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    fun refreshCountdown() {
        if (data.isEmpty()) {
            return
        }

        // 移除到期的礼物
        val currentTime = System.currentTimeMillis()
        var index = 0
        // The index stays the same after a removal because the next item shifts into that slot.
        while (index < data.size) {
            val item = data[index]
            // Only items whose expiry check returns a positive value and whose purse count is 0
            // are removed.
            if (item.checkAndUpdateExpired(currentTime) > 0 && item.userGiftPurseNum == 0L) {
                data.removeAt(index)
                // The removal is reported at the adapter position, which is the data index plus
                // the header count.
                notifyItemRemoved(index + headerLayoutCount)
                continue
            }
            index++
        }

        if (data.isEmpty()) {
            return
        }

        // 只更新可见区域
        val recyclerView = recyclerView ?: return
        val layoutManager = recyclerView.layoutManager as? androidx.recyclerview.widget.GridLayoutManager ?: return
        val firstVisible = findFirstVisiblePosition(layoutManager)
        val lastVisible = findLastVisiblePosition(layoutManager)

        // An empty or failed visible range means there is nothing to update.
        if (firstVisible == -1 || firstVisible > lastVisible) return

        // 只更新可见范围内的项
        for (i in firstVisible..lastVisible) {
            val item = getItem(i - headerLayoutCount) ?: continue
            if (item.itemType == 0) {
                if (item.ifCoundownGift == 1) {
                    // The payload sends the bind to the partial path above instead of a full
                    // rebind.
                    notifyItemChanged(i, PAYLOAD_COUNTDOWN_UPDATE)
                }
            }
        }
    }


    fun startCountdown() {
        countdownManager.register()
    }

    fun stopCountdown() {
        countdownManager.unregister()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(scrollListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerView.removeOnScrollListener(scrollListener)
    }

    override fun setNewData(data: MutableList<GiftInfo>?) {
        super.setNewData(data)
        if (showPurseNum && !data.isNullOrEmpty()) {
            startCountdown()
        } else {
            stopCountdown()
        }
    }

    /**
     * The weak reference means a pending handler post doesn't keep the adapter reachable.
     */
    private class CountdownManager(adapter: GiftCountdownAdapter) {
        private val adapterRef = WeakReference(adapter)
        private val handler = Handler(Looper.getMainLooper())
        private var paused = false
        private var registered = false

        private val tickRunnable = object : Runnable {
            override fun run() {
                if (!paused) {
                    adapterRef.get()?.refreshCountdown()
                }
                // The task reschedules itself even while paused, so the one-second loop runs until
                // unregister removes it.
                handler.postDelayed(this, 1000)
            }
        }

        fun pause() {
            paused = true
            Log.d("CountdownManager", "计时器已暂停")
        }

        fun register() {
            // The flag stops a second register call from starting another loop, which would double
            // the refresh rate.
            if (!registered) {
                registered = true
                handler.post(tickRunnable)
                Log.d("CountdownManager", "计时器已注册")
            }
        }

        fun resume() {
            paused = false
            Log.d("CountdownManager", "计时器已恢复")
        }

        fun unregister() {
            if (registered) {
                registered = false
                handler.removeCallbacks(tickRunnable)
                Log.d("CountdownManager", "计时器已注销")
            }
        }
    }


}
