/*
 * Binds each live-cover entry into a grid cell: the cover image, a verification badge chosen by
 * the entry's state, and a check mark with a mask overlay. The editable flag switches the cell
 * between selection mode, where isSelected drives the check, and display mode, where isUse marks
 * the cover in use. It also decides whether state 3 shows its badge. Entries without a cover get a
 * placeholder and all overlays hidden.
 */
package com.jaldavia.room.create.video.cover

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

class LiveCoverAdapter(data: MutableList<LiveCoverInfo>) :
    BaseQuickAdapter<LiveCoverInfo, BaseViewHolder>(R.layout.L1, data) {
    /**
     * Read only inside convert, so after changing it the owner must refresh the adapter before
     * rows that are already bound show the new mode.
     */
    var editable = false

    override fun convert(helper: BaseViewHolder, item: LiveCoverInfo) {
        val ivCover = helper.getView<ImageView>(R.id.H5)
        val ivVerification = helper.getView<ImageView>(R.id.I5)
        val llVerification = helper.getView<LinearLayout>(R.id.k8)

        val vMask = helper.getView<View>(R.id.ag)
        val llCheck = helper.getView<LinearLayout>(R.id.j8)
        val ivCheck = helper.getView<ImageView>(R.id.J5)
        val ivVerificationResult = helper.getView<ImageView>(R.id.U4)
        val tvVerificationResult = helper.getView<TextView>(R.id.nc)

        // An empty or null cover shows the placeholder drawable and hides the badge, mask and
        // check, so a recycled row keeps no overlays from an earlier entry.
        if (TextUtils.isEmpty(item.cover)) {
            ivCover.setImageResource(R.drawable.T)
            ivVerification.visibility = View.GONE
            llVerification.visibility = View.GONE
            vMask.visibility = View.GONE
            llCheck.visibility = View.GONE
            ivCheck.visibility = View.GONE
        } else {
            ImageLoadUtils.loadImage200(
                ivCover.context,
                item.cover,
                ivCover,
                R.dimen.c1
            )
            // State picks the badge: 1 shows none, 2 always shows the V3 icon with text N, 3 shows
            // the W3 icon with text O only while editable, and any other value shows none.
            when (item.state) {
                1 -> {
                    ivVerification.visibility = View.GONE
                    llVerification.visibility = View.GONE
                }
                2 -> {
                    // The mask visibility set here is set again by the editable block below, so
                    // its final state always comes from there.
                    vMask.visibility = View.GONE
                    llCheck.visibility = View.GONE
                    ivVerification.visibility = View.VISIBLE
                    llVerification.visibility = View.VISIBLE
                    ivVerificationResult.setImageResource(R.drawable.V3)
                    tvVerificationResult.text = ResUtils.getText(R.string.N)
                    tvVerificationResult.setTextColor(
                        tvVerificationResult.context.resources.getColor(
                            R.color.q
                        )
                    )
                }
                3 -> {
                    vMask.visibility = View.GONE
                    llCheck.visibility = View.GONE
                    if (editable) {
                        ivVerification.visibility = View.VISIBLE
                        llVerification.visibility = View.VISIBLE
                        ivVerificationResult.setImageResource(R.drawable.W3)
                        tvVerificationResult.text = ResUtils.getText(R.string.O)
                        tvVerificationResult.setTextColor(
                            tvVerificationResult.context.resources.getColor(
                                R.color.c
                            )
                        )
                    } else {
                        ivVerification.visibility = View.GONE
                        llVerification.visibility = View.GONE
                    }
                }
                else -> {
                    ivVerification.visibility = View.GONE
                    llVerification.visibility = View.GONE
                }
            }
            // In editable mode the check follows the user's selection; otherwise it marks the
            // cover whose isUse equals 1, so an isUse of 0 leaves both the check and the mask
            // hidden.
            if (editable) {
                if (item.isSelected) {
                    ivCheck.visibility = View.VISIBLE
                    vMask.visibility = View.VISIBLE
                    vMask.setBackgroundResource(R.drawable.w0)
                } else {
                    ivCheck.visibility = View.GONE
                    vMask.visibility = View.GONE
                }
            } else {
                if (item.isUse == 1) {
                    ivCheck.visibility = View.VISIBLE
                    vMask.visibility = View.VISIBLE
                    vMask.setBackgroundResource(R.drawable.w0)
                } else {
                    ivCheck.visibility = View.GONE
                    vMask.visibility = View.GONE
                }
            }
        }
    }
}
