/*
 * Binds each live cover entry to a list row, loading its image and setting the visibility of the
 * state bar, state badge and selection marker. convert first picks the layout from the entry's
 * state, then applies selection on top, so the selection step can override the left bar that the
 * state step set. Two fields decide selection: in select mode each entry's own isSelected flag is
 * used, otherwise the single selectedId. The setters only store values, so the caller has to
 * refresh the list before rows change.
 */
package com.jaldavia.room.video.setting.cover

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.base.core.utils.ResUtils
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.room.R
import com.jaldavia.service.api.room.bean.LiveCoverInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class LiveCoverAdapter(data: List<LiveCoverInfo>)
    : BaseQuickAdapter<LiveCoverInfo, BaseViewHolder>(R.layout.room_item_live_cover, data) {

    /**
     * When true, rows follow each entry's isSelected flag and state 3 entries show the fail badge;
     * when false, rows follow selectedId.
     */
    private var selectMode = false

    /**
     * Id of the chosen cover outside select mode; 0 or less marks nothing, because convert only
     * matches ids above 0.
     */
    private var selectedId = 0

    override fun convert(helper: BaseViewHolder, item: LiveCoverInfo) {
        val imageCover = helper.getView<ImageView>(R.id.iv_cover)
        val imageBadge = helper.getView<ImageView>(R.id.iv_badge)
        val layoutBadge = helper.getView<LinearLayout>(R.id.ll_badge)
        val leftBar = helper.getView<View>(R.id.view_left_bar)
        val layoutBar = helper.getView<LinearLayout>(R.id.ll_bar)
        val selectedBadge = helper.getView<ImageView>(R.id.iv_selected)

        val stateIcon = helper.getView<ImageView>(R.id.iv_state)
        val textState = helper.getView<TextView>(R.id.tv_state)

        // An entry with a null or empty cover gets the placeholder image and every overlay hidden,
        // whatever its state or selection.
        if (TextUtils.isEmpty(item.cover)) {
            imageCover.setImageResource(R.drawable.room_ic_cover_empty)
            imageBadge.visibility = View.GONE
            layoutBadge.visibility = View.GONE

            leftBar.visibility = View.GONE
            layoutBar.visibility = View.GONE

            selectedBadge.visibility = View.GONE
        } else {
            ImageLoadUtils.loadImage(imageCover.context, item.cover, imageCover)
            // the bar and the state badge depend on the cover's state
            when (item.state) {
                1 -> {
                    leftBar.visibility = View.VISIBLE
                    leftBar.setBackgroundResource(R.drawable.room_bg_cover_bar)
                    layoutBar.visibility = View.VISIBLE

                    imageBadge.visibility = View.GONE
                    layoutBadge.visibility = View.GONE
                }
                2 -> {
                    leftBar.visibility = View.GONE
                    layoutBar.visibility = View.GONE

                    imageBadge.visibility = View.VISIBLE
                    layoutBadge.visibility = View.VISIBLE
                    stateIcon.setImageResource(R.drawable.room_ic_cover_state_pass)
                    textState.text = ResUtils.getText(R.string.room_cover_state_pass)
                    textState.setTextColor(textState.context.resources.getColor(R.color.room_cover_state_pass))
                }
                // State 3 shows the fail badge only in select mode; outside it the badge stays
                // hidden.
                3 -> {
                    leftBar.visibility = View.GONE
                    layoutBar.visibility = View.GONE

                    if (selectMode) {
                        imageBadge.visibility = View.VISIBLE
                        layoutBadge.visibility = View.VISIBLE
                        stateIcon.setImageResource(R.drawable.room_ic_cover_state_fail)
                        textState.text = ResUtils.getText(R.string.room_cover_state_fail)
                        textState.setTextColor(textState.context.resources.getColor(R.color.room_cover_state_fail))
                    } else {
                        imageBadge.visibility = View.GONE
                        layoutBadge.visibility = View.GONE
                    }
                }
            }

            // Runs after the state step so it can replace the left bar: in select mode an
            // unselected entry loses the bar even if state 1 showed it, and a selected one gets
            // the selected drawable instead. For example, a state 1 entry with isSelected true
            // ends with the bar visible using room_bg_cover_selected.
            if (selectMode) {
                if (item.isSelected) {
                    leftBar.visibility = View.VISIBLE
                    leftBar.setBackgroundResource(R.drawable.room_bg_cover_selected)
                    selectedBadge.visibility = View.VISIBLE
                } else {
                    leftBar.visibility = View.GONE
                    selectedBadge.visibility = View.GONE
                }
            } else {
                // When the id does not match, the left bar is left as the state step set it; with
                // selectedId 7, only the entry with id 7 gets the selected bar and badge.
                if (selectedId > 0 && selectedId == item.id) {
                    leftBar.visibility = View.VISIBLE
                    leftBar.setBackgroundResource(R.drawable.room_bg_cover_selected)
                    selectedBadge.visibility = View.VISIBLE
                } else {
                    selectedBadge.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Only stores the flag; rows already drawn keep their look until the adapter rebinds them.
     */
    fun setSelectMode(selectMode: Boolean) {
        this.selectMode = selectMode
    }

    fun setSelectedId(id: Int) {
        this.selectedId = id
    }
}
