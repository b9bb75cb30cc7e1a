/*
 * Supplies the tab strip of the hall pager, with one title view per HomeLiveTag showing a name, a
 * picture and selected or normal background images. The navigator asks getTitleView for each index
 * and later reports selection changes to the listener attached to that view. That listener swaps
 * the background images and scales the picture through ViewUtils. Clicks are forwarded by index to
 * the one listener set with setTabClickListener, and no indicator is drawn.
 */
package com.jaldavia.home.home.hall

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.base.core.utils.ResUtils
import com.base.core.utils.lp
import com.base.core.utils.onSingleClick
import com.base.core.utils.safeEle
import com.base.core.utils.ViewUtils
import com.jaldavia.home.R
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.home.bean.HomeLiveTag
import com.dalvenix.core.log.L

class HomeHallTabIndicatorAdapter(private val list: List<HomeLiveTag>) : CommonNavigatorAdapter() {

    private val logTag = "HomeHallTabIndicatorAdapter"
    private val tabPadding = ResUtils.getDimen(R.dimen.hall_tab_padding)

    private var currentIndex = 0
    private var tabClickListener: ((Int) -> Unit)? = null

    override fun getCount(): Int = list.size

    override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
        // When safeEle yields null, an empty HomeLiveTag fills the tab.
        val data = list.safeEle(index) ?: HomeLiveTag()
        return CommonPagerTitleView(context).apply {
            setContentView(R.layout.item_hall_tab_indicator)
            val sel = findViewById<ImageView>(R.id.iv_tab_selected)
            val normal = findViewById<ImageView>(R.id.iv_tab_normal)
            val tagImg = findViewById<ImageView>(R.id.iv_tab_pic)
            findViewById<TextView>(R.id.tv_tab_name).text = data.name
            ImageLoadUtils.loadImageWithPlaceholder(tagImg.context,data.tagPic,tagImg,R.drawable.ic_tab_pic_placeholder)
            // spacing after each item
            findViewById<View>(R.id.tab_content)?.lp()?.marginEnd = ResUtils.getDimen(R.dimen.hall_item_gap)
            // The listener field is read at click time, so a listener set after the views are
            // built still receives clicks, with the index captured when this view was made.
            onSingleClick {
                tabClickListener?.invoke(index)
            }
            // Only onSelected and onDeselected act; the enter and leave progress callbacks are
            // empty, so nothing follows the scroll percentage.
            setOnPagerTitleChangeListener(object : CommonPagerTitleView.OnPagerTitleChangeListener {
                override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
                    // 正在变成选中状态, enterPercent [0-1]
                }

                override fun onDeselected(index: Int, totalCount: Int) {
                    L.info(logTag, "onDeselected-- $index mCur: $currentIndex")
                    sel.visibility = View.GONE
                    normal.visibility = View.VISIBLE
                    ViewUtils.scaleUpHallSmall(tagImg)
                }

                override fun onSelected(index: Int, totalCount: Int) {
                    sel.visibility = View.VISIBLE
                    normal.visibility = View.GONE
                    L.info(logTag, "onSelected $index")
                    ViewUtils.scaleUpHallBig(tagImg)
                }

                override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
                    // 正在变成未选中状态, leavePercent [0-1]
                }
            })
        }
    }

    /**
     * Returning null leaves the navigator with no indicator, so selection shows only through the
     * images inside each title.
     */
    override fun getIndicator(context: Context?): IPagerIndicator? {
        return null
    }

    fun setTabClickListener(listener: ((Int) -> Unit)?) {
        tabClickListener = listener
    }

}
