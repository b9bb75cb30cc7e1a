/*
 * Builds the tab titles and the line indicator for a common navigator from a list of tab names.
 * The navigator asks for getCount, then for a title view per index and for an indicator. Each
 * title holds a text view whose margins depend on its position, and whose size and color are
 * swapped by the selection callbacks. Margins and line values are read when a view is built, so
 * their setters must run first. Title clicks are forwarded by position to an optional listener.
 */
package com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat

import com.base.core.utils.ResUtils
import com.base.core.utils.lp
import com.base.core.utils.onSingleClick
import com.jaldavia.app.R
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class SimpleNavigatorAdapter(private val context: Context, private val tabList: List<String>) : CommonNavigatorAdapter() {
    /**
     * Text colors and sizes are resolved once, at construction. The selected and normal sizes
     * start equal, so by default only the color changes on selection.
     */
    private var normalColor: Int = resolveColor(R.color.H)
    private var normalTextSize: Int = resolveDimen(R.dimen.q0)
    private var selectedColor: Int = resolveColor(R.color.I)
    private var selectedTextSize: Int = resolveDimen(R.dimen.q0)
    /**
     * Unlike the text colors, this holds a color resource id. It is resolved only when
     * getIndicator runs.
     */
    private var indicatorColor: Int = R.color.J
    private var indicatorMode = 2
    private var lineHeight: Int = resolveDimen(R.dimen.S)
    private var roundRadius: Int = resolveDimen(R.dimen.S)
    private var lineWidth: Int = resolveDimen(R.dimen.j)
    /**
     * Margins are all zero unless set. They are written into each title's text view when that view
     * is created.
     */
    private var firstMargin: Int = 0
    private var middleMargin: Int = 0
    private var lastMargin: Int = 0
    private var bottomMargin: Int = 0

    /**
     * Optional; while unset, title clicks do nothing.
     */
    private var onTitleClickListener: ((Int) -> Unit)? = null

    private fun resolveColor(@ColorRes colorRes: Int): Int {
        return ResUtils.getColor(colorRes)
    }

    private fun resolveDimen(@DimenRes dimenRes: Int): Int {
        return ResUtils.getDimen(dimenRes)
    }

    private fun onTitleClick(position: Int, titleView: View) {
        onTitleClickListener?.invoke(position)
    }

    override fun getCount(): Int {
        return tabList.size
    }

    /**
     * The context argument is not used; views are built with the adapter's own context. Margins
     * are applied only when lp() returns non-null layout params.
     */
    override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
        val titleView = CommonPagerTitleView(this.context)
        titleView.setContentView(R.layout.f0)

        val textView = titleView.findViewById<TextView>(R.id.P0)
        textView.text = tabList[index]
        textView.lp()?.run {
            // Index 0 is matched first, so a single tab gets firstMargin and middleMargin, never
            // lastMargin. With three tabs, index 0 gets firstMargin/middleMargin, index 1
            // middleMargin on both sides, and index 2 middleMargin/lastMargin.
            when (index) {
                0 -> {
                    marginStart = firstMargin
                    marginEnd = middleMargin
                }

                getCount() - 1 -> {
                    marginStart = middleMargin
                    marginEnd = lastMargin
                }

                else -> {
                    marginStart = middleMargin
                    marginEnd = middleMargin
                }
            }
        }

        // The callbacks read the adapter fields each time they fire. So setNormalColor or
        // setSelectedColor also affects titles that already exist, on their next selection change.
        titleView.onPagerTitleChangeListener = object : CommonPagerTitleView.OnPagerTitleChangeListener {
            override fun onSelected(index: Int, totalCount: Int) {
                with(textView) {
                    // Size is set in raw pixel units, so the stored size values are used as pixel
                    // counts.
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize.toFloat())
                    setTextColor(selectedColor)
                }
            }

            override fun onDeselected(index: Int, totalCount: Int) {
                with(textView) {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize.toFloat())
                    setTextColor(normalColor)
                }
            }

            override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {

            }

            override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {

            }
        }
        // Passes only the tab position, not the view, on to the optional listener.
        titleView.onSingleClick {
            onTitleClick(index, it)
        }
        return titleView
    }

    /**
     * The line fields are read at call time, so setLineHeight, setRoundRadius and setLineWidth
     * affect only indicators created afterwards.
     */
    override fun getIndicator(context: Context?): IPagerIndicator {
        return LinePagerIndicator(this.context).apply {
            mode = indicatorMode
            this.lineHeight = this@SimpleNavigatorAdapter.lineHeight.toFloat()
            roundRadius = this@SimpleNavigatorAdapter.roundRadius.toFloat()
            this.lineWidth = this@SimpleNavigatorAdapter.lineWidth.toFloat()
            setColors(ContextCompat.getColor(this@SimpleNavigatorAdapter.context, indicatorColor))
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            ).apply {
                bottomMargin = this@SimpleNavigatorAdapter.bottomMargin
            }
        }
    }

    fun setLineHeight(lineHeight: Int) {
        this.lineHeight = lineHeight
    }

    fun setRoundRadius(roundRadius: Int) {
        this.roundRadius = roundRadius
    }

    fun setLineWidth(lineWidth: Int) {
        this.lineWidth = lineWidth
    }

    fun setOnTitleClickListener(onTitleClickListener: ((Int) -> Unit)) {
        this.onTitleClickListener = onTitleClickListener
    }

    fun setLastMargin(lastMargin: Int) {
        this.lastMargin = lastMargin
    }

    fun setMiddleMargin(middleMargin: Int) {
        this.middleMargin = middleMargin
    }

    fun setFirstMargin(firstMargin: Int) {
        this.firstMargin = firstMargin
    }

    /**
     * Takes an already resolved color int, not a resource id as indicatorColor does.
     */
    fun setNormalColor(normalColor: Int) {
        this.normalColor = normalColor
    }

    fun setSelectedColor(selectedColor: Int) {
        this.selectedColor = selectedColor
    }

}
