/*
 * Serves a fixed list of fragments to a ViewPager2 through FragmentStateAdapter. The three
 * constructors differ only in what they pass to the superclass: an activity, a fragment, or a
 * FragmentManager with a Lifecycle. Each position maps straight to the list index.
 */
package com.jaldavia.mobile.base.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class BasePagerAdapter : FragmentStateAdapter {

    private var fragments: List<Fragment> = mutableListOf()

    constructor(fragmentActivity: FragmentActivity, fragments: List<Fragment>) : super(fragmentActivity) {
        init(fragments)
    }

    constructor(fragment: Fragment, fragments: List<Fragment>) : super(fragment) {
        init(fragments)
    }

    constructor(fragmentManager: FragmentManager, lifeCycle: Lifecycle,
                fragments: List<Fragment>) : super(fragmentManager, lifeCycle) {
        init(fragments)
    }

    private fun init(fragments: List<Fragment>) {
        // Keeps the caller's list reference, and the item count follows its size.
        this.fragments = fragments
    }

    override fun createFragment(position: Int): Fragment {
        // Hands back the stored instance for the position, so the list must hold one fragment per
        // page, in page order.
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }
}
