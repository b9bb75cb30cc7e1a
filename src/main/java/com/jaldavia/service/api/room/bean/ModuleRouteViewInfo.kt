/*
 * Pairs a route path and a view type with a map of parameters.
 */
package com.jaldavia.service.api.room.bean

data class ModuleRouteViewInfo(
    var routePath: String,
    var viewType: Int,
    var params: Map<String, Any>
)
