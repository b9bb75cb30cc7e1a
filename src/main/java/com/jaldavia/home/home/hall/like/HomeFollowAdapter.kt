/*
 * Binds a horizontal row of followed rooms, where each normal item shows a circular avatar and a
 * nick. When a full page arrives, a shared placeholder flagged by isMoreHolder is appended and
 * drawn as a fixed image and string. Attaching a normal item's view starts an SVGA effect and a
 * scale pulse on the avatar. Detaching pauses the effect and hides it, so the animations run only
 * while the row is on screen.
 */
package com.jaldavia.home.home.hall.like

import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.jaldavia.home.R
import com.jaldavia.mobile.ui.common.widget.ScaleImageView
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.mobile.utils.SvgaUtil
import com.jaldavia.service.api.home.bean.HomeRoomModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView

class HomeFollowAdapter : BaseQuickAdapter<HomeRoomModel?, BaseViewHolder>(R.layout.C1) {
    /**
     * One placeholder instance is reused for every data set; the init block marks it as the more
     * holder once this initializer has run.
     */
    private val moreItem = HomeRoomModel()

    // 加载动画
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // getOrNull returns null when adapterPosition is out of range, such as -1 for a holder
        // with no position, so no animation starts for it.
        val info: HomeRoomModel? = getData().getOrNull(holder.adapterPosition)
        if (info != null && !info.isMoreHolder) {
            showInterestedAnimation(holder)
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        stopInterestedAnimation(holder)
    }

    override fun setNewData(data: MutableList<HomeRoomModel?>?) {
        //add more item
        if (data != null && data.size > 0 && data.size == 20) {
            // Only a list of exactly 20 gets the extra item, and the caller's own list is changed:
            // 20 rooms become 21 entries, while 19 or 21 rooms stay as given.
            data.add(moreItem)
        }
        super.setNewData(data)
    }

    private fun showInterestedAnimation(holder: BaseViewHolder) {
        val svgaIV = holder.getView<SVGAImageView>(R.id.va)
        if (svgaIV != null) {
            svgaIV.visibility = View.VISIBLE
            if (svgaIV.isAnimating()) {
                svgaIV.pauseAnimation()
            }
            val svga = svgaIV
            // A zero-delay post runs the SVGA load and the scale start on a later main-thread
            // pass, after the attach callback has returned.
            svga.postDelayed({ playInterestedSvga(svga, holder) }, 0)
        }
    }

    private fun stopInterestedAnimation(holder: BaseViewHolder) {
        val svga = holder.getView<SVGAImageView>(R.id.va)
        if (svga != null) {
            if (svga.isAnimating()) {
                svga.pauseAnimation()
            }
            svga.visibility = View.INVISIBLE
            // The avatar's animations are stopped only when the SVGA view exists, so a layout
            // without it leaves the avatar untouched.
            val img = holder.getView<ScaleImageView>(R.id.r8)
            if (img != null) {
                img.clearAnimation()
                img.cancelAnimation()
            }
            holder.getView<ScaleImageView?>(R.id.r8)?.clearAnimation()
        }
    }

    override fun convert(
        helper: BaseViewHolder,
        item: HomeRoomModel?
    ) {
        if (item == null) return
        val img = helper.getView<ImageView>(R.id.r8)
        if (item.isMoreHolder) {
            // The placeholder uses a fixed drawable, a fixed string and colour g in place of
            // avatar and nick; normal rooms use colour a.
            ImageLoadUtils.loadResourceWithPlaceholder(helper.itemView.context, R.drawable.Y, img)
            helper.setText(R.id.sb, R.string.t0)
            helper.setTextColor(
                R.id.sb,
                ContextCompat.getColor(helper.itemView.context, R.color.g)
            )
        } else {
            ImageLoadUtils.loadImageOptionalCircle(helper.itemView.context, item.avatar, img, true)
            helper.setText(R.id.sb, item.nick)
            helper.setTextColor(
                R.id.sb,
                ContextCompat.getColor(helper.itemView.context, R.color.a)
            )
        }
    }

    companion object {
        private fun playInterestedSvga(
            img: SVGAImageView,
            holder: BaseViewHolder
        ) {
            SvgaUtil.drawSvgaEffectByAssets("home_interested.svga", img)
            val view = holder.getView<ScaleImageView>(R.id.r8)
            if (view != null) {
                // Passes a duration of 2000 ms and scale values 1.0, 1.04 and 1.0 to the avatar's
                // own scale animation.
                view.startScaleAnimation(
                    view, 2000L,
                    1.0f, 1.04f, 1.0f
                )
            }
        }
    }

    init {
        moreItem.isMoreHolder = true
    }
}
