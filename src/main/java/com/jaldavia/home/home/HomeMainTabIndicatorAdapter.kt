/*
 * Builds the title views of the home screen's top tab strip for a magic-indicator CommonNavigator,
 * one per TabInfo, with no separate pager indicator. Each title inflates a layout holding a label
 * and an underline bar whose width comes from the label's measured text. Initial size and color
 * depend on whether the index equals currentIndex. After that, the navigator's onEnter and onLeave
 * callbacks interpolate text size and the alpha of white text as the pager scrolls, and onSelected
 * and onDeselected toggle fake bold. Taps are forwarded by index to onItemClickListener.
 */
package com.jaldavia.home.home

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.base.core.home.TabInfo
import com.base.core.utils.ResUtils
import com.base.core.utils.lp
import com.base.core.utils.onSingleClick
import com.base.core.utils.safeEle
import com.jaldavia.home.R
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import com.dalvenix.core.log.L
import com.dalvenix.core.util.DensityUtil

class HomeMainTabIndicatorAdapter(
    context: Context,
    list: List<TabInfo>,
) : CommonNavigatorAdapter() {

    private val tabs = list
    /**
     * Index drawn in the selected color and size when a title is created; the scroll callbacks
     * drive every later change.
     */
    private var currentIndex: Int = 0
    /**
     * Receives the tapped tab index; while it is null, taps do nothing.
     */
    private var onItemClickListener: ((Int) -> Unit)? = null
    private val logTag = "HomeMainTabIndicatorAda"

    //选中文字颜色
    private val selectedColor = ResUtils.getColor(R.color.tab_selected)

    //未选中文字颜色
    private val unselectedColor = ResUtils.getColor(R.color.tab_unselected)

    //选中文字size
    private val selectedTextSize: Int = ResUtils.getDimen(R.dimen.tab_selected_text_size)

    //未选中文字size
    private val unselectedTextSize: Int = ResUtils.getDimen(R.dimen.tab_unselected_text_size)

    //指示条高度
    private val indicatorHeight: Int = ResUtils.getDimen(R.dimen.tab_indicator_height)

    override fun getCount(): Int {
        return tabs.size
    }

    override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
        // When safeEle yields null, the title falls back to a TabInfo(-1, "") placeholder.
        val item = tabs.safeEle(index) ?: TabInfo(-1, "")
        val commonPagerTitleView = CommonPagerTitleView(context)
        commonPagerTitleView.setContentView(R.layout.item_home_main_tab)
        val view = commonPagerTitleView.findViewById<TextView>(R.id.tab_title)
        view.text = item.name
        // Width is measured with a fresh Paint at 22 px, not the TextView's own size, so the
        // underline width is the same whether the tab is selected or not.
        val paint = Paint()
        paint.textSize = 22f
        val textWd = paint.measureText(item.name)

        //标题颜色
        view.setTextColor(if (index == currentIndex) selectedColor else unselectedColor)

        //标题文字大小
        view.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            (if (index == currentIndex) selectedTextSize else unselectedTextSize).toFloat()
        )

        //指示条高度和宽度
        val indicator = commonPagerTitleView.findViewById<View>(R.id.tab_indicator)
        // If the indicator view or its layout params are missing, sizing is skipped.
        indicator?.lp()?.let {
            it.height = indicatorHeight
            // The measured pixels are treated as dp plus 7, so a 44 px measurement becomes
            // dp2px(51), which is 153 px at density 3.
            it.width = DensityUtil.dp2px(context, textWd + 7)
            it.marginEnd = 0
        }

        commonPagerTitleView.onSingleClick {
            onItemClickListener?.invoke(index)
        }

        commonPagerTitleView.setOnPagerTitleChangeListener(object :
            CommonPagerTitleView.OnPagerTitleChangeListener {

            override fun onSelected(index: Int, totalCount: Int) {
                // Bold marks only the settled selection, while size and color follow the scroll
                // fraction below.
                view.paint.isFakeBoldText = true
                L.info(logTag, "onSelected " + index)
            }

            override fun onDeselected(index: Int, totalCount: Int) {
                L.info(logTag, "onDeselected-- " + index + " mCur: " + currentIndex)
                view.paint.isFakeBoldText = false
            }

            override fun onLeave(
                index: Int,
                totalCount: Int,
                leavePercent: Float,
                leftToRight: Boolean
            ) {
                // Shrinks linearly from the selected to the unselected size: with sizes 48 and 36,
                // a leavePercent of 0.5 gives 42.
                val textSize =
                    selectedTextSize.toFloat() - (selectedTextSize.toFloat() - unselectedTextSize.toFloat()) * (leavePercent)
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)

                // (leavePercent * 100 / 5) * 0.05 equals leavePercent, so alpha is 255 - 127 *
                // leavePercent. A value of 0 gives ff (opaque white) and 1 gives 128, written
                // #80ffffff. This replaces the selectedColor and unselectedColor set at creation.
                val colo = Color.parseColor("#${Integer.toHexString((255 - 127 * (leavePercent * 100 / 5) * 0.05).toInt())}ffffff")
                view.setTextColor(colo)
            }

            override fun onEnter(
                index: Int,
                totalCount: Int,
                enterPercent: Float,
                leftToRight: Boolean
            ) {

                // Above 0.98 the size snaps to the full selected size. Below that the expression
                // reduces to unselected + (selected - unselected) * enterPercent, so with 48 and
                // 36 an enterPercent of 0.25 gives 39.
                val textSize =
                    if (enterPercent > 0.98f) {
                        selectedTextSize.toFloat()
                    } else {
                        (selectedTextSize.toFloat() - unselectedTextSize.toFloat()) * (100 * enterPercent / 5) * 0.05f + unselectedTextSize.toFloat()
                    }
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)

                // Alpha rises as 128 + 127 * enterPercent, mirroring onLeave: 0 gives 80 and 1
                // gives ff.
                val colo = Color.parseColor(
                    "#${Integer.toHexString((128 + 127 * (enterPercent * 100 / 5) * 0.05).toInt())}ffffff"
                )
                view.setTextColor(colo)
            }
        })

        return commonPagerTitleView
    }

    /**
     * No pager indicator is drawn; each title carries its own underline view.
     */
    override fun getIndicator(context: Context?): IPagerIndicator? = null

}
