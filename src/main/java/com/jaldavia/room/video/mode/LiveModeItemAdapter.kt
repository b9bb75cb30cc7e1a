/*
 * Binds a live room's seat list into LiveLianMaiModeItemView cells, one LianMaiUser per row. Full
 * binds go through convert, which also reports the last seat's screen bounds as a RoomEvent when
 * micMode is 0 or 1. The notify helpers send string payloads, and onBindViewHolder turns these
 * into partial refreshes of charm or icon sizes. setMicMode and setGuideChairIndex only store
 * values that later binds read, so callers must set them before the rows are bound or rebound.
 */
package com.jaldavia.room.video.mode

import android.graphics.Rect
import com.jaldavia.mobile.ui.medal.widget.MedalImageView
import com.jaldavia.room.R
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.room.bean.LianMaiUser
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalvenix.core.CoreUtils

class LiveModeItemAdapter(data: MutableList<LianMaiUser>) :
    BaseQuickAdapter<LianMaiUser, BaseViewHolder>(R.layout.a2, data) {

    private var micMode = 0
    private var guideChairIndex = 0

    override fun convert(helper: BaseViewHolder, item: LianMaiUser) {
        val lianMaiUserView = helper.getView<LiveLianMaiModeItemView>(R.id.hg)
        lianMaiUserView.bindUser(item, helper.layoutPosition)
        // guideChairIndex is read on every bind, so a new value takes effect only after the row is
        // bound again.
        lianMaiUserView.refreshLayout(guideChairIndex, helper.layoutPosition)
        if ((micMode == 0 || micMode == 1) && helper.layoutPosition == this.data.size - 1) {
            // Report the last seat's screen position once it is laid out
            lianMaiUserView.post {
                val location = IntArray(2)
                lianMaiUserView.getLocationOnScreen(location)
                val rect = Rect()
                lianMaiUserView.getGlobalVisibleRect(rect)
                CoreUtils.send(
                    RoomEvent.OnLiveGuideChairChange(
                        guideChairIndex, location[0], location[1], lianMaiUserView.width,
                        lianMaiUserView.height
                    )
                )
            }
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // No payload means a full bind, which ends in convert. With payloads, convert is skipped
        // and only the named part is updated.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }
        for (payload in payloads) {
            if (payload == "mic_charm_payload") {
                val lianMaiUserView = holder.getView<LiveLianMaiModeItemView>(R.id.hg)
                lianMaiUserView.updateCharm()
            } else if (payload == "gold_skin_payload") {
                holder.getView<LiveLianMaiModeItemView>(R.id.hg).refreshIconSizes()
            }
        }
    }

    fun startMedalAnimations() {
        for (i in 0 until data.size) {
            // Adapter positions are offset by headerLayoutCount. The safe cast skips any row for
            // which no MedalImageView is returned.
            val imageView = getViewByPosition(i + headerLayoutCount, R.id.K0) as? MedalImageView
            imageView?.startWebpAnimation()
        }
    }

    fun stopMedalAnimations() {
        for (i in 0 until data.size) {
            val imageView = getViewByPosition(i + headerLayoutCount, R.id.K0) as? MedalImageView
            imageView?.stopWebpAnimation()
        }
    }

    fun setMicMode(mode: Int) {
        micMode = mode
    }

    fun setGuideChairIndex(index: Int) {
        guideChairIndex = index
    }

    fun notifyMicCharmChanged() {
        for (i in 0 until data.size) {
            // One partial update per row, handled by the payload branch of onBindViewHolder.
            notifyItemChanged(i, "mic_charm_payload")
        }
    }

    fun notifyGoldSkinChanged() {
        for (i in 0 until data.size) {
            notifyItemChanged(i, "gold_skin_payload")
        }
    }

    companion object
}
