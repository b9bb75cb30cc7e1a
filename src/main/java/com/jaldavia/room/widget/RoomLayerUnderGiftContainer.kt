/*
 * Container that asks RouterHelper to build a view from a route path and its params and adds that
 * view filling the whole container. A null info or a null created view adds nothing, and earlier
 * views are never removed.
 */
package com.jaldavia.room.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.jaldavia.mobile.router.RouterHelper
import com.jaldavia.service.api.room.bean.ModuleRouteViewInfo
import com.jaldavia.ui.baseview.BaseFrameLayout

class RoomLayerUnderGiftContainer : BaseFrameLayout {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr){

    }

    fun showRouteView(info: ModuleRouteViewInfo?) {
        if (info != null) {
            RouterHelper.createView(context, info.routePath, info.params)?.let {
                addView(it, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            }
        }
    }

}
