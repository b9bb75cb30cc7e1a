/*
 * Resolves a route path and, only when the result is an IBaseRouteViewService, has it create the
 * View; anything else yields null.
 */
package com.jaldavia.mobile.router

import android.content.Context
import android.view.View
import com.jaldavia.mobile.router.service.IBaseRouteViewService

object RouterHelper {
    fun createView(context: Context, path: String, params: Map<String, Any>?): View? {
        val routeObj = RouterManager.resolveRoute(path, params)
        if (null != routeObj && routeObj is IBaseRouteViewService) {
            val view = routeObj.createView(context, params)
            return view
        }
        return null
    }
}
