/*
 * An empty fragment that only supplies its layout: each setup hook does nothing, it is not kept in
 * memory, and it returns false from back presses.
 */
package com.jaldavia.room.video.blank

import com.jaldavia.room.R
import com.jaldavia.ui.baseview.BaseFragment

class LiveBlankFragment : BaseFragment() {

    override fun getContentViewId(): Int {
        return R.layout.room_fragment_live_blank
    }

    override fun needCacheInMemory(): Boolean {
        return false
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun getContainerViewId(): Int {
        return 0
    }

    override fun initBefore() {}

    override fun findView() {}

    override fun setView() {}

    override fun setListener() {}

}
