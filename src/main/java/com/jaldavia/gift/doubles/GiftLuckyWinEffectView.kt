/*
 * Builds the same banner flow as GiftLuckyEffectView, with a different binding and background.
 * Each constructor calls initViews, which inflates GiftViewLuckyHightEffectBinding into this
 * frame, loads drawables j and s, and sets the typeface of l. showBanner then copies the sender
 * and receiver avatars, the multiple, the nickname, the win-type icon and the win count from a
 * GiftLuckyBanner. Here the multiple goes to l and the nickname to k.
 */
package com.jaldavia.gift.doubles

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.base.core.utils.ResUtils
import com.jaldavia.gift.R
import com.jaldavia.gift.databinding.GiftViewLuckyHightEffectBinding
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.mobile.utils.ImageUtil
import com.jaldavia.mobile.utils.TextViewUtils
import com.jaldavia.service.api.gift.bean.GiftLuckyBanner

/**
 *  普通倍投跑道中奖界面
 */
class GiftLuckyWinEffectView : FrameLayout {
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
     * Set in initViews from every constructor, so showBanner never finds it uninitialised.
     */
    private lateinit var mBinding: GiftViewLuckyHightEffectBinding
    private fun initViews(context: Context) {
        mBinding = GiftViewLuckyHightEffectBinding.c(LayoutInflater.from(context), this, true)
        ImageUtil.loadImage(context, R.drawable.j, mBinding.c)
        ImageUtil.loadImage(context, R.drawable.s, mBinding.b)

        TextViewUtils.setDinTypeface(mBinding.l)
    }

    fun showBanner(luckyBanner: GiftLuckyBanner?) {
        // A null banner is ignored and the earlier contents stay on screen.
        if (luckyBanner == null) return
        ImageLoadUtils.loadDefaultImage(
            mBinding.h.context,
            luckyBanner.sendAvatar,
            mBinding.h
        )
        ImageLoadUtils.loadDefaultImage(
            mBinding.f.context,
            luckyBanner.receiveAvatar,
            mBinding.f
        )
        // The multiple is joined to the text of R.string.v; for example, 10 gives "10 " plus that
        // text.
        mBinding.l.text = "${luckyBanner.rewardMultiple} ${ResUtils.getText(R.string.v)}"
        // A null nickname becomes empty text.
        mBinding.k.text = luckyBanner.winUserNick ?: ""
        // winType 1 picks drawable a; every other value falls back to d.
        if (luckyBanner.winType == 1) {
            mBinding.d.setImageResource(R.drawable.a)
        } else {
            mBinding.d.setImageResource(R.drawable.d)
        }
        // The win count is shown as its plain toString form, with no grouping or formatting.
        mBinding.j.text = luckyBanner.winNum.toString()
    }
}
