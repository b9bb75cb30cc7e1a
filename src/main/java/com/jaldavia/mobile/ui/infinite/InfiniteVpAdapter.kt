/*
 * Pads a list of items with one extra page at each end so a pager can wrap around: n items (n ≥ 2)
 * give n + 2 pages. Subclasses build each page from the real index.
 */
package com.jaldavia.mobile.ui.infinite

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

abstract class InfiniteVpAdapter<T>(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    private val logTag = "InfiniteVpAdapter"
    /**
     * With 3 items there are 5 pages, and pages 0 to 4 map to items 2, 0, 1, 2, 0.
     */
    fun getRealPosition(position:Int):Int {
        return if (itemCount < 2) position
        else {
            when(position) {
                0 -> {
                    itemCount - 3
                }

                itemCount - 1 -> {
                    0
                }

                else -> {
                    position - 1
                }
            }
        }
    }

    private val items: MutableList<T> = mutableListOf()
    fun getItems() = items
    override fun createFragment(position: Int): Fragment {
        return handleCreateFragment(position,getRealPosition(position))
    }
    abstract fun handleCreateFragment(originalPos:Int,pos: Int):Fragment
    override fun getItemCount(): Int {
        return getItems().size.let {
            when(it) {
                in (0..1) -> it
                else -> it + 2
            }
        }
    }

    /**
     * Replaces the list without notifying; callers must trigger the refresh themselves.
     */
    fun setNewData(list:List<T>) {
        items.clear()
        items.addAll(list)
    }
}
