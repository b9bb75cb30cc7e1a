/*
 * Reuses the recent-contacts list in LIST_HELLO mode and lets the hosting activity detach refresh
 * observers.
 */
package com.netease.nim.uikit.sayhi

import com.base.core.base.LiveDataBus
import com.netease.nim.uikit.recent.RecentContactsFragment

/**
 * 消息列表
 *
 */
class SayHelloListFragment : RecentContactsFragment() {

    override fun listType() = LIST_HELLO

    fun cleanAllUnread() {
    }

    fun removeBusEvent() {
        // viewLifecycleOwner throws if the fragment has no view.
        LiveDataBus.with("REFRESH_MESSAGE_LIST_EVENT").removeObservers(viewLifecycleOwner)
    }
}
