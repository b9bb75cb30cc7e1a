/*
 * Inflates a header layout that holds a rolling banner and fills that banner from a list of banner
 * configs. Every constructor runs the init block, which inflates the binding attached to this
 * view, so the binding exists before setBannerView can be called. setBannerView hides the banner
 * for a null or empty list. Otherwise it builds an adapter, wires item clicks to send a navigation
 * action and log two statistics events, sets the timing and the point indicator, and then installs
 * the adapter.
 */
package com.jaldavia.home.home.hall.page

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.jaldavia.core.service.SC
import com.jaldavia.home.databinding.HomeViewPageHeadBinding
import com.jaldavia.home.home.hall.OnTagClickListener
import com.jaldavia.home.home.hall.head.HomeBannerAdapter
import com.jaldavia.mobile.CommonAction
import com.jaldavia.service.api.app.BannerConfigInfo
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.stat.StatHelper
import com.jaldavia.ui.baseview.BaseFrameLayout
import com.jude.rollviewpager.hintview.ColorPointHintView
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.util.JsonParserUtil
import com.pelridor.xchat_framework.util.ListUtils

class PageHeadView : BaseFrameLayout {

    /**
     * Assigned only in initView, which the init block calls, so every later method can read it
     * without a null check.
     */
    private lateinit var mBinding: HomeViewPageHeadBinding

    var mListener: OnTagClickListener? = null

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Init blocks run after the superclass constructor call in each secondary constructor, so
     * inflation happens once for every way the view is created.
     */
    init {
        initView()
    }

    fun initView() {
        mBinding = HomeViewPageHeadBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setBannerView(list: List<BannerConfigInfo>?) {
        val empty = ListUtils.isEmpty(list)
        if (!empty) {
            mBinding.banner.visibility = View.VISIBLE
            // A new adapter is built on each call, and the setAdapter call below replaces whatever
            // adapter an earlier call installed.
            val mHomeBannerAdapter = HomeBannerAdapter(mBinding.banner, context, list)
            // Each click first sends the banner's jump type and URL as a navigation action, then
            // logs the whole banner serialized to JSON, then reports the banner's id, name, weight
            // and jump fields.
            mHomeBannerAdapter.setOnItemClickListener { bannerInfo ->
                // 开启链接跳转
                CoreUtils.send(CommonAction.OnBannerClicked(bannerInfo.jumpType, bannerInfo.jumpUrl, "HomeBanner"))
                //统计点击事件
                SC.get(IAppSvr::class.java).logCtrl.tryLogEvents("100002", JsonParserUtil.toJson(bannerInfo))

                StatHelper.reportAdSpaceMgt(bannerInfo.id, bannerInfo.name, 5, bannerInfo.jumpType, bannerInfo.jumpUrl, bannerInfo.weight)
            }
            //设置banner动画效果
            mBinding.banner.setAnimationDurtion(700)
            //设置轮播延时时间间隔
            mBinding.banner.setPlayDelay(5000)
            //设置指示器
            val itemColor = Color.parseColor("#ffffff")
            val selectColor = Color.parseColor("#88ffffff")
            mBinding.banner.setHintView(ColorPointHintView(context, itemColor, selectColor))
            mBinding.banner.setAdapter(mHomeBannerAdapter)
        } else {
            // GONE rather than INVISIBLE, so an empty list leaves no blank space in the header.
            mBinding.banner.visibility = View.GONE
        }
    }
}
