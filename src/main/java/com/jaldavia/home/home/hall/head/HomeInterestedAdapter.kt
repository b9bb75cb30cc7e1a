/*
 * Binds HomeInterestedData items to rows that show a user's nickname and avatar, and runs an SVGA
 * effect plus an avatar scale animation while a row is attached. convert fills the text and image.
 * Attaching a row starts the effect, and detaching or recycling it stops the effect. The SVGA
 * view's visibility acts as the shared running flag, so repeated start or stop calls do nothing
 * extra.
 */
package com.jaldavia.home.home.hall.head

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.jaldavia.home.R
import com.jaldavia.mobile.ui.common.widget.ScaleImageView
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.mobile.utils.SvgaUtil
import com.jaldavia.service.api.home.bean.HomeInterestedData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView

class HomeInterestedAdapter(data: MutableList<HomeInterestedData>) : BaseQuickAdapter<HomeInterestedData, BaseViewHolder>(
    R.layout.Q0, data) {
    
    override fun convert(helper: BaseViewHolder, item: HomeInterestedData) {
        val headImg = helper.getView<ScaleImageView>(R.id.v2)
        val nick = helper.getView<TextView>(R.id.y5)
        val interestedUser = item.user
        // A null user clears both views, so a reused row never keeps the previous item's nick or
        // avatar.
        if (interestedUser == null) {
            nick.text = ""
            headImg.setImageDrawable(null)
        }
        interestedUser?.let {
            // A null or empty nick also blanks the text, for the same reuse reason.
            if (!TextUtils.isEmpty(it.nick)){nick.text = it.nick} else {nick.text = ""}
            ImageLoadUtils.loadImageOptionalCircle(
                headImg.context, it.avatar, headImg, true
            )
        }
    }
    
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        startAnimation(holder)
    }
    
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        stopAnimation(holder)
    }
    
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        // A row can be detached and then recycled, and the visibility guard in stopAnimation makes
        // the second call a no-op.
        stopAnimation(holder)
    }
    
    // Shows the SVGA effect and pulses the avatar while the item is on screen
    private fun startAnimation(holder: BaseViewHolder) {
        val svgaImageView = holder.getView<SVGAImageView>(R.id.A4)
        val ivHeader = holder.getView<ScaleImageView>(R.id.v2)
        // The effect starts only when the view is not already visible, which prevents a restart on
        // every attach.
        if (svgaImageView != null && svgaImageView.visibility != View.VISIBLE) {
            svgaImageView.visibility = View.VISIBLE
            SvgaUtil.drawSvgaEffectByAssets("home_interested.svga", svgaImageView)
            ivHeader.startScaleAnimation(ivHeader, 2000, 1f, 1.04f, 1f)
        }
    }
    
    private fun stopAnimation(holder: BaseViewHolder) {
        val svgaImageView = holder.getView<SVGAImageView>(R.id.A4)
        val ivHeader = holder.getView<ScaleImageView>(R.id.v2)
        // Setting the view to GONE here is what lets the next attach pass the visibility check in
        // startAnimation.
        if (svgaImageView != null && svgaImageView.visibility != View.GONE) {
            svgaImageView.pauseAnimation()
            svgaImageView.visibility = View.GONE
            ivHeader.clearAnimation()
            ivHeader.cancelAnimation()
        }
    }
}
