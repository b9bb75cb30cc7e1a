// Stand-in for DslTabLayout (com.angcyo.tablayout): links a tab layout to its pager.
package com.angcyo.tablayout

interface ViewPagerDelegate {
    fun onGetCurrentItem(): Int

    /** The tab layout selected toIndex; the pager follows. */
    fun onSetCurrentItem(fromIndex: Int, toIndex: Int, reselect: Boolean, fromUser: Boolean)
}
