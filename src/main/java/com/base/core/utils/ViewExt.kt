/*
 * Kotlin extensions for views and RecyclerViews: in-place size, margin and padding edits,
 * visibility shortcuts, a debounced click setter, a grey filter and a recycle hook that stops
 * shimmer animators.
 */
package com.base.core.utils

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import com.base.core.BaseApp
import com.base.core.listener.OnSingleClickListener
import com.lib.skeleton.ShimmerLayout
import com.lib.skeleton.ShimmerViewHolder
import com.dalvenix.core.log.L

fun View.dimen(width: Int, height: Int) {
    // Edits the existing params in place; a view with no layout params is left unchanged.
    layoutParams?.let {
        it.width = width
        it.height = height
    }
}

fun View.dimenHeight(height: Int) {
    layoutParams?.let {
        it.height = height
    }
}

fun View.dimenWidth(width: Int) {
    layoutParams?.let {
        it.width = width
    }
}

fun View.dimens(size: Int) {
    dimen(size, size)
}

fun RecyclerView.fixShimmerAnimLeak(){
    //用于修复 shimmer 动画导致的内存泄漏
    addRecyclerListener { holder ->
        (holder as? ShimmerViewHolder)?.let { holder ->
            val anim = (holder.itemView as? ShimmerLayout)?.let { layout ->
                ReflectUtils.reflect(layout).field("maskAnimator")?.get<ValueAnimator?>()
            }
            anim?.let {
                L.p("fixShimmerAnimLeak anim:${anim}")
                anim.removeAllUpdateListeners()
                anim.cancel()
            }
        }
    }
}

@DimenRes
fun Int.forDimenPixelSize():Int {
    // The receiver is a dimension resource id; 0 is returned when the application context is not
    // set.
    return BaseApp.gContext?.getResources()?.getDimensionPixelSize(this) ?: 0
}

val View?.isVisible: Boolean
    get() {
        // A null view reads as not visible; only the view's own flag is checked, not its parents'.
        return this?.visibility == View.VISIBLE
    }

fun View.lp(): ViewGroup.MarginLayoutParams? {
    return layoutParams as? ViewGroup.MarginLayoutParams
}

fun View.onSingleClick(interval: Int = 800, cb: ((View) -> Unit)?) {
    if (cb != null) {
        setOnClickListener(object : OnSingleClickListener(interval) {
            override fun onSingleClick(v: View?) {
                // A null clicked view falls back to the receiver; passing null for cb clears any
                // click listener.
                cb.invoke(v ?: this@onSingleClick)
            }
        })
    } else {
        setOnClickListener(null)
    }
}

fun RecyclerView.removeItemDecoration(){
    // 倒序移除，避免移除后下标越界
    for (index in itemDecorationCount - 1 downTo 0) {
        removeItemDecorationAt(index)
    }
}

fun View?.setMargin(
    start: Int? = null,
    top: Int? = null,
    end: Int? = null,
    bottom: Int? = null,
) {
    (this?.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
        // Null arguments keep the current margin; views without MarginLayoutParams are left
        // unchanged.
        start?.let {
            marginStart = it
        }
        top?.let {
            topMargin = it
        }
        end?.let {
            marginEnd = it
        }
        bottom?.let {
            bottomMargin = it
        }
    }
}

fun View?.setPadding2(
    start: Int? = null,
    top: Int? = null,
    end: Int? = null,
    bottom: Int? = null,
) {
    this ?: return
    setPadding(
        start ?: paddingStart,
        top ?: paddingTop,
        end ?: paddingEnd,
        bottom ?: paddingBottom
    )
}

fun View.toGrey() {
    val paint = Paint()
    val saturation = 0.2f
    val cm = ColorMatrix()
    cm.setSaturation(saturation)//设置饱和度，值在[0,1]之间
    paint.colorFilter = ColorMatrixColorFilter(cm)
    // The hardware layer draws the whole view, children included, through this paint's filter;
    // saturation 0.2 keeps a fifth of the colour.
    setLayerType(View.LAYER_TYPE_HARDWARE, paint)
}

/**
 * 设置view的Visibility  true=Visible，false=Gone
 */
infix fun View?.vg(visible: Boolean) {
    // GONE rather than INVISIBLE, so a hidden view frees its layout space; a null view is ignored.
    this?.visibility = if (visible) View.VISIBLE else View.GONE
}
