/*
 * Extends DslTabLayout with an optional listener that sees each touch event dispatched to the tab
 * layout. It also nests a delegate that links a ViewPager2 to a DslTabLayout. The delegate
 * registers itself as the pager's page change callback when it is built and forwards scroll,
 * selection and scroll-state changes to the tab layout. When syncViewPager is set, it also moves
 * the pager when a tab is chosen.
 */
package com.jaldavia.user.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager2.widget.ViewPager2
import com.angcyo.tablayout.DslTabLayout
import com.angcyo.tablayout.ViewPagerDelegate
import kotlin.math.abs

class CustomDslTabLayout(
    context: Context,
    attributeSet: AttributeSet?
) : DslTabLayout(context, attributeSet) {
    private var touchListener: ((MotionEvent?) -> Unit)? = null

    fun getTouchEvent(): ((MotionEvent?) -> Unit)? {
        return touchListener
    }

    fun setTouchEvent(listener: ((MotionEvent?) -> Unit)?) {
        touchListener = listener
    }

    /**
     * The listener only observes the event: the return value comes from super, so the listener
     * cannot consume the touch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        touchListener?.let {
            it.invoke(ev)
        }
        return super.dispatchTouchEvent(ev)
    }
    open class ViewPager2Delegate constructor(
        private val viewPager: ViewPager2,
        private val dslTabLayout: DslTabLayout,
        private val syncViewPager: Boolean /*同步ViewPager的数据*/
    ) : ViewPager2.OnPageChangeCallback(), ViewPagerDelegate {

        init {
            // Registration happens in the constructor, and nothing in this class unregisters the
            // callback.
            viewPager.registerOnPageChangeCallback(this)
        }

        override fun onSetCurrentItem(
            fromIndex: Int,
            toIndex: Int,
            reselect: Boolean,
            fromUser: Boolean
        ) {
            if (syncViewPager) {
                val offset = abs(toIndex - fromIndex)
                // Only neighbouring pages animate: going from tab 2 to tab 3 scrolls smoothly,
                // while going from tab 0 to tab 3 jumps.
                viewPager.setCurrentItem(toIndex, offset <= 1)
            }
        }

        override fun onGetCurrentItem(): Int = viewPager.currentItem

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            dslTabLayout.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            dslTabLayout.onPageSelected(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            dslTabLayout.onPageScrollStateChanged(state)
        }
    }
}
