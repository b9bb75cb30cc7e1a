/*
 * Builds the header shown above the moment feed. It inflates its binding once at construction.
 * setBannerView then fills the banner carousel from a list of banner configs, and hideContent and
 * showContent toggle the content section. A banner click posts an OnBannerClicked action carrying
 * the item's jump type and URL, and logs a ClickMomentBanner analytics event.
 */
package com.jaldavia.home.moment.home

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import com.jaldavia.core.service.SC
import com.jaldavia.home.databinding.HomeViewMomentHeadBinding
import com.jaldavia.home.home.hall.head.HomeBannerAdapter
import com.jaldavia.mobile.CommonAction
import com.jaldavia.mobile.CommonConstant
import com.jaldavia.service.api.app.BannerConfigInfo
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.ui.baseview.BaseFrameLayout
import com.jude.rollviewpager.hintview.ColorPointHintView
import com.dalvenix.core.CoreUtils
import com.pelridor.xchat_framework.util.ListUtils

class MomentHeadView(context: Context?): BaseFrameLayout(context) {

    /**
     * Assigned in init, so setBannerView, hideContent and showContent can rely on it being set.
     */
    private lateinit var mBinding: HomeViewMomentHeadBinding

    init {
        initBinding(context)
    }

    private fun initBinding(context: Context?) {
        // attachToRoot is true, so the inflated layout becomes a child of this frame layout.
        mBinding = HomeViewMomentHeadBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setBannerView(list: List<BannerConfigInfo>?) {
        // Returns before building an adapter, so the banner keeps whatever it showed before.
        if(ListUtils.isEmpty(list)) return
        val adapter = HomeBannerAdapter(mBinding.banner, context, list)
        adapter.setOnItemClickListener { bannerInfo ->
            if (CommonConstant.canClick()) {
                CoreUtils.send(CommonAction.OnBannerClicked(bannerInfo.jumpType, bannerInfo.jumpUrl))
                SC.get(IAppSvr::class.java).firebaseCollector.logEvent("ClickMomentBanner")
            }
        }
        mBinding.banner.setAnimationDurtion(700)
        mBinding.banner.setPlayDelay(5000)
        mBinding.banner.setHintView(ColorPointHintView(context, Color.parseColor("#ffffff"), Color.parseColor("#88ffffff")))
        mBinding.banner.setAdapter(adapter)
    }

    fun hideContent() {
        mBinding.content.visibility = View.GONE
    }

    fun showContent() {
        mBinding.content.visibility = View.VISIBLE
    }
}
