/*
 * Reports the collected positions to onExposed in one batch per dispatch, clears them afterwards,
 * and excludes StateViewContainer views from tracking.
 */
package com.jaldavia.mobile.utils.expose

import android.view.View

abstract class ScrollExposeHandler : ExposeHandler() {

    override fun shouldSkip(view: View): Boolean {
        // 继承 StateViewContainer 的 view 不参与曝光判断
        return view is StateViewContainer
    }

    override fun dispatchExpose() {
        if (exposedPositions.isNotEmpty()) {
            onExposed(exposedPositions)
            clearExposed()
        }
    }
}
