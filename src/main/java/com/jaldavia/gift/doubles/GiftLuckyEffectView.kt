/*
 * Shows a win banner: every constructor runs initViews, which inflates the layout into this frame,
 * loads two fixed drawables and sets the typeface of k. showBanner then fills the avatars, the
 * nickname, the multiple text, the win-type icon and the win count from a GiftLuckyBanner.
 * showBanner reads mBinding, which every constructor sets before it returns.
 */
package com.jaldavia.gift.doubles

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.base.core.utils.ResUtils
import com.jaldavia.gift.R
import com.jaldavia.gift.databinding.GiftViewLuckyEffectBinding
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.mobile.utils.ImageUtil
import com.jaldavia.mobile.utils.TextViewUtils
import com.jaldavia.service.api.gift.bean.GiftLuckyBanner

//普通倍投中奖
class GiftLuckyEffectView : FrameLayout {
    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        initViews(context)
    }

    /**
     * lateinit, but no caller can see it unset, because all four constructors call initViews.
     */
    private lateinit var mBinding: GiftViewLuckyEffectBinding
    private fun initViews(context: Context) {
        // With this as the parent and attach set to true, the inflated layout becomes this view's
        // child, so no addView call is needed.
        mBinding = GiftViewLuckyEffectBinding.c(LayoutInflater.from(context), this, true)

        ImageUtil.loadImage(context, R.drawable.k, mBinding.c)
        ImageUtil.loadImage(context, R.drawable.s, mBinding.b)

        TextViewUtils.setDinTypeface(mBinding.k)
    }

    fun showBanner(luckyBanner: GiftLuckyBanner?) {
        // A null banner returns early and leaves whatever was shown before in place; nothing is
        // cleared.
        if (luckyBanner == null) return
        ImageLoadUtils.loadDefaultImage(
            mBinding.g.context,
            luckyBanner.sendAvatar,
            mBinding.g
        )
        ImageLoadUtils.loadDefaultImage(
            mBinding.e.context,
            luckyBanner.receiveAvatar,
            mBinding.e
        )
        // A null nickname shows as empty text, not as the word "null".
        mBinding.j.text = luckyBanner.winUserNick ?: ""
        // For example, rewardMultiple 5 gives "5 " followed by the text of R.string.u.
        mBinding.k.text = "${luckyBanner.rewardMultiple} ${ResUtils.getText(R.string.u)}"
        // Only winType 1 picks drawable a; any other value, including an unknown one, picks d.
        if (luckyBanner.winType == 1) {
            mBinding.d.setImageResource(R.drawable.a)
        } else {
            mBinding.d.setImageResource(R.drawable.d)
        }
        mBinding.i.text = luckyBanner.winNum.toString()
    }
}
