package com.mobile.game.support.ktx

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.fragment.R
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2

fun View.findLifecycleOwnerSafe(): LifecycleOwner? {
    // 1. 优先通过 View 树向上查找 Hosting Fragment
    val fragment = findFragment()
    if (fragment != null) {
        // viewLifecycleOwner throws while the fragment has no view, such as before onCreateView or
        // after onDestroyView.
        return try {
            // 使用 viewLifecycleOwner，而不是 fragment 本身
            fragment.viewLifecycleOwner
        } catch (e: IllegalStateException) {
            // viewLifecycleOwner 可能在某些时机抛异常，此时退回 fragment 本身
            fragment
        }
    }

    // 2. 如果没有 Fragment（例如在 Activity 中直接使用），则回溯到 Context
    var context: Context? = this.context
    while (context is ContextWrapper) {
        if (context is LifecycleOwner) {
            return context
        }
        context = context.baseContext
    }

    // 3. 如果都找不到，返回 null
    return null
}

private fun View.findFragment(): Fragment? {
    // 从 R.id.fragment_container_view_tag 获取 Fragment
    val fragmentInContainer = getTag(R.id.fragment_container_view_tag) as? Fragment
    if (fragmentInContainer != null) {
        return fragmentInContainer
    }

    // 如果 tag 不可用，才回退到遍历 view 树
    val activity = context as? FragmentActivity ?: return null
    return activity.supportFragmentManager.findFragmentInHierarchy(this)
}

private fun FragmentManager.findFragmentInHierarchy(targetView: View): Fragment? {
    for (fragment in this.fragments) {
        if (fragment.isAdded) {
            val nested = fragment.childFragmentManager.findFragmentInHierarchy(targetView)
            if (nested != null) {
                return nested
            }
        }
        val fragmentView = fragment.view
        if (fragment.isAdded && fragmentView != null) {
            // 判断 targetView 是否属于当前 Fragment 的 View 树
            if (fragmentView.isViewDescendant(targetView)) {
                return fragment
            }
        }
    }
    return null
}

// 判断一个 View 是否是另一个 View 的后代（包括自身）
private fun View.isViewDescendant(child: View): Boolean {
    var current: View? = child
    while (current != null) {
        // The target view itself counts as a match.
        if (current == this) return true
        current = current.parent as? View
    }
    return false
}

fun ViewPager2.getFragment(fragmentManager: FragmentManager, position: Int): Fragment? {
    val itemId = this.adapter?.getItemId(position)
    // With no adapter, itemId is null and the lookup uses the tag "fnull".
    return fragmentManager.findFragmentByTag("f$itemId")
}

/**
 * Same lookup as getFragment at currentItem.
 */
fun ViewPager2.currentFragment(fragmentManager: FragmentManager): Fragment? {
    val adapter = this.adapter
    val itemId = adapter?.getItemId(this.currentItem)
    return fragmentManager.findFragmentByTag("f$itemId")
}
