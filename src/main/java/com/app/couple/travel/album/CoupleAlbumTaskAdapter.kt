/*
 * Binds each CoupleTravelTask to a row: it loads the prize picture, builds a progress label, and
 * styles the claim button by taskState. Button clicks go to onClaimClick, which forwards only
 * state 2 tasks to the OnClaimListener that the activity sets. The activity then marks the row as
 * state 3 and refreshes the list.
 */
package com.app.couple.travel.album

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.app.couple.R
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.couple.CoupleTravelTask
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CoupleAlbumTaskAdapter(list: List<CoupleTravelTask>) : BaseQuickAdapter<CoupleTravelTask, BaseViewHolder>(R.layout.r, list) {
    private var claimListener: OnClaimListener? = null

    override fun convert(h: BaseViewHolder, item: CoupleTravelTask) {
        h.run {
            val prize = getView<ImageView>(R.id.t)
            val tv = getView<TextView>(R.id.p0)
            val gift = getView<TextView>(R.id.n0)
            ImageLoadUtils.loadDefaultImage(prize.context, item.prizePicture, prize)
            // Replaces the "xxx" placeholder in the template with attractionNum and appends a
            // count. For example, finishNum 2 and attractionNum 5 give the template with 5 in it,
            // followed by " (2/5) ".
            tv.text = ResUtils.getText(R.string.e).replace("xxx", item.attractionNum.toString()) +
                " (" + item.finishNum + "/" + item.attractionNum + ") "
            // 1-未完成/2-未领取/3-已领取
            when (item.taskState) {
                1 -> {
                    gift.run {
                        setTextColor(Color.parseColor("#80FFFFFF"))
                        setBackgroundResource(R.drawable.i)
                        text = ResUtils.getText(R.string.z)
                    }
                }
                2 -> {
                    gift.run {
                        setBackgroundResource(R.drawable.j)
                        setTextColor(Color.parseColor("#FFFFFFFF"))
                        text = ResUtils.getText(R.string.c)
                    }
                }
                else -> {
                    // Any state other than 1 or 2, such as 3, gets the same colour and background
                    // as state 1 but different text.
                    gift.run {
                        setTextColor(Color.parseColor("#80FFFFFF"))
                        setBackgroundResource(R.drawable.i)
                        text = ResUtils.getText(R.string.d)
                    }
                }
            }
            // The listener is set again on every bind, so a recycled view always reports the item
            // it currently shows.
            gift.setOnClickListener {
                onClaimClick(item)
            }
        }
    }

    fun setClaimListener(claimListener: OnClaimListener?) {
        this.claimListener = claimListener
    }

    /**
     * State 1 shows a toast instead of claiming, and any state other than 1 or 2 is ignored.
     */
    private fun onClaimClick(item: CoupleTravelTask) {
        when (item.taskState) {
            1 -> {
                BellToast.showToast(ResUtils.getText(R.string.C))
            }
            2 -> {
                // If no listener has been set, a click on a state 2 task does nothing.
                claimListener?.onClaim(item)
            }
            else -> Unit
        }
    }

    interface OnClaimListener {
        fun onClaim(task: CoupleTravelTask)
    }
}
