/*
 * Keeps one inflated View per string key in a process-wide map, so the same view instance can be
 * moved between containers instead of being inflated again. getOrCreateView is the single path
 * into that map: a hit detaches the view from its current parent, and a miss inflates the layout
 * and stores it. attachTo adds the view to a container and removes it from that container when the
 * owner is destroyed, but the cache entry stays until release is called.
 */
package com.jaldavia.mobile.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.dalvenix.core.log.L

object MultiSharedViewManager {

    /**
     * The layout id is used only on the first request for a key, so a later call with the same key
     * and a different layout gets the earlier view.
     */
    private val viewCache = mutableMapOf<String, View>()

    /**
     * 通过 key 获取或创建共享 View，不负责 add 到 container
     */
    private fun getOrCreateView(
        context: Context,
        key: String,
        @LayoutRes layoutId: Int
    ): View {
        // Detaching first is needed because a View can have only one parent, and addView on a view
        // that still has one throws IllegalStateException.
        viewCache[key]?.let {
            // remove from previous parent
            (it.parent as? ViewGroup)?.removeView(it)
            return it
        }

        val inflater = LayoutInflater.from(context)
        // With no root, the layout params declared on the XML root are not applied, so the view
        // takes the container's default params when added.
        val view = inflater.inflate(layoutId, null, false)
        L.m("MultiSharedViewManager","getOrCreate create view  key : $key")
        viewCache[key] = view
        return view
    }

    /**
     * 自动 attach 到指定 container 并绑定生命周期销毁
     */
    fun attachTo(container: ViewGroup, lifecycleOwner: LifecycleOwner, key: String, @LayoutRes layoutId: Int) {
        val context = container.context
        val view = getOrCreateView(context, key, layoutId)
        container.addView(view)
        L.m("MultiSharedViewManager","attachTo view  $lifecycleOwner key : $key")
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // The identity check stops a destroyed older owner from pulling the view out of a
                // newer container that a later attachTo with the same key moved it into.
                if (view.parent === container) container.removeView(view)
                lifecycleOwner.lifecycle.removeObserver(this)
                L.m("MultiSharedViewManager","remove from view  $lifecycleOwner key : $key")
            }
        })
    }

    /**
     * 提前构建缓存 View，不 attach
     */
    fun preCreate(context: Context, key: String, @LayoutRes layoutId: Int): View? {
        L.m("MultiSharedViewManager","preCreate view  key : $key")
        return getOrCreateView(context, key, layoutId)
    }

    /**
     * 手动释放缓存
     */
    fun release(key: String) {
        // A key that was never cached yields null, and nothing is detached.
        val view = viewCache.remove(key)
        (view?.parent as? ViewGroup)?.removeView(view)
        L.m("MultiSharedViewManager","release key : $key")
    }
}
