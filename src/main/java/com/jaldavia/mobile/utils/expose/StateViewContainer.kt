/*
 * A plain FrameLayout with the three standard view constructors. ScrollExposeHandler skips any
 * view of this type, so using it as an item's root view keeps that item out of exposure tracking.
 */
package com.jaldavia.mobile.utils.expose

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Expose 过程中，帮识别状态的父布局。
 *
 * 可以在需要的时候继承此 View 来帮识别特征或状态。
 */
open class StateViewContainer : FrameLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

}
