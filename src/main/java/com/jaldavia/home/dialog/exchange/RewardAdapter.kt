/*
 * Binds each exchange reward to a grid cell. The count is shown as "x" followed by num, the name
 * comes from itemTypeName, and Glide loads the image as a bitmap. The bitmap's size sets the
 * ImageView's size, so the view is resized on every bind and a recycled cell takes the shape of
 * its new item. The Glide target is kept in the ImageView's tag, so the next bind of the same view
 * can clear it first.
 */
package com.jaldavia.home.dialog.exchange

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView
import com.base.core.utils.ResUtils
import com.jaldavia.home.R
import com.jaldavia.service.api.home.bean.ExchangeRewardData
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalvenix.core.log.L

class RewardAdapter(data: MutableList<ExchangeRewardData>) :
    BaseQuickAdapter<ExchangeRewardData, BaseViewHolder>(
        R.layout.home_item_exchange_reward,
        data
    ) {

    override fun convert(helper: BaseViewHolder, item: ExchangeRewardData) {
        val ivRewardImage = helper.getView<ImageView>(R.id.iv_reward_image)
        val tvRewardNum = helper.getView<TextView>(R.id.tv_reward_num)
        val tvRewardName = helper.getView<TextView>(R.id.tv_reward_name)
        tvRewardNum.text = "x${item.num}"
        tvRewardName.text = item.itemTypeName

        (ivRewardImage.tag as? CustomTarget<*>)?.let { Glide.with(ivRewardImage.getContext()).clear(it) }
        ivRewardImage.tag = Glide.with(ivRewardImage.getContext())
            .asBitmap()
            .load(item.itemImage)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    val imageWidth = resource.width
                    val imageHeight = resource.height
                    L.a("chen", "onResourceReady imageWidth: $imageWidth, imageHeight: $imageHeight")

                    // Fit the longer side to the fixed size and keep the aspect ratio
                    var imageViewWidth: Int
                    var imageViewHeight: Int
                    // The longer side gets the fixed size and the other side is scaled by the same
                    // ratio. Multiplying before dividing keeps the integer result accurate, and
                    // the result is rounded down.
                    if (imageWidth == imageHeight) {
                        imageViewWidth = ResUtils.getDimen(R.dimen.home_exchange_reward_image_size)
                        imageViewHeight = ResUtils.getDimen(R.dimen.home_exchange_reward_image_size)
                    } else if (imageWidth > imageHeight) {
                        imageViewWidth = ResUtils.getDimen(R.dimen.home_exchange_reward_image_size)
                        // Example: with a 60 px size, a 200x100 bitmap gives width 60 and height
                        // 100 * 60 / 200 = 30.
                        imageViewHeight = imageHeight * ResUtils.getDimen(R.dimen.home_exchange_reward_image_size) / imageWidth
                    } else {
                        imageViewHeight = ResUtils.getDimen(R.dimen.home_exchange_reward_image_size)
                        // Example: with a 60 px size, a 100x400 bitmap gives height 60 and width
                        // 100 * 60 / 400 = 15.
                        imageViewWidth = imageWidth * ResUtils.getDimen(R.dimen.home_exchange_reward_image_size) / imageHeight
                    }

                    L.a("chen", "onResourceReady imageViewHeight: $imageViewHeight, imageViewWidth: $imageViewWidth")
                    val params = ivRewardImage.layoutParams
                    params.width = imageViewWidth
                    params.height = imageViewHeight
                    // Assigning layoutParams again requests a new layout, so the new size takes
                    // effect.
                    ivRewardImage.layoutParams = params
                    ivRewardImage.setImageBitmap(resource)
                }

                // Glide calls this when it frees the bitmap, for example when the target is
                // cleared above. Showing the placeholder stops the view from drawing a recycled
                // bitmap.
                override fun onLoadCleared(placeholder: Drawable?) {
                    ivRewardImage.setImageDrawable(placeholder)
                }
            })
    }
}
