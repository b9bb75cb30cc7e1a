/*
 * Supplies a pager navigator with one title view per string in tabList, built from an optional
 * layout that is expected to contain a TextView with id tv_title. That TextView receives the title
 * text, an end margin, a click handler and a selected state that follows the pager. Clicks are
 * forwarded by index to the listener set through setOnItemClickListener, and no indicator is
 * provided.
 */
package com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator

import android.content.Context
import android.view.View
import android.widget.TextView
import com.base.core.utils.ResUtils
import com.base.core.utils.lp
import com.base.core.utils.onSingleClick
import com.base.core.utils.safeEle
import com.jaldavia.app.R
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class SingleTextNavigatorAdapter(
    private val context: Context,
    private val tabList: List<String>,
    private val layoutId: Int = 0,
    private val tabHeight: Int = 0
) : CommonNavigatorAdapter() {

    private var onItemClickListener: ((Int) -> Unit)? = null

    private var leftPadding: Int = resolveDimen(R.dimen.tab_padding)
    private var rightPadding: Int = resolveDimen(R.dimen.tab_padding)

    override fun getCount(): Int = tabList.size

    /**
     * With layoutId 0 the returned title view has no content; otherwise the layout is set into it,
     * and the view is wired only if tv_title is found.
     */
    override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
        return CommonPagerTitleView(context).apply {
            if (layoutId != 0) {
                setContentView(layoutId)

                findViewById<TextView>(R.id.tv_title)?.run {
                    // A null result from safeEle becomes an empty title.
                    text = tabList.safeEle(index) ?: ""
                    lp()?.apply {
                        marginEnd = ResUtils.getDimen(R.dimen.tab_margin_end)
                    }
                    // Clicks report the tab index, not the view, and do nothing until a listener
                    // is set.
                    onSingleClick {
                        onItemClicked(index, this)
                    }
                    // The label is needed because inside run this refers to the TextView, while
                    // the listener belongs on the title view.
                    this@apply.setOnPagerTitleChangeListener(object :
                        CommonPagerTitleView.OnPagerTitleChangeListener {

                        // Scroll progress is ignored; only selection changes update the view.
                        override fun onEnter(
                            index: Int,
                            totalCount: Int,
                            enterPercent: Float,
                            leftToRight: Boolean
                        ) {
                        }

                        // isSelected resolves to the TextView here, so its selected state tracks
                        // the current tab.
                        override fun onDeselected(index: Int, totalCount: Int) {
                            isSelected = false
                        }

                        override fun onSelected(index: Int, totalCount: Int) {
                            isSelected = true
                        }

                        override fun onLeave(
                            index: Int,
                            totalCount: Int,
                            leavePercent: Float,
                            leftToRight: Boolean
                        ) {
                        }

                    })
                }
            }

        }
    }


    override fun getIndicator(context: Context?): IPagerIndicator? {
      return null
    }

    private fun onItemClicked(position: Int, view: View) {
        onItemClickListener?.invoke(position)
    }

    /**
     * Replaces any earlier listener; clicks read the field when they happen, so it can be set
     * before or after titles are created.
     */
    fun setOnItemClickListener(listener: (Int) -> Unit) {
        onItemClickListener = listener
    }

    private fun resolveDimen(dimenRes: Int): Int {
        return ResUtils.getDimen(dimenRes)
    }
}
