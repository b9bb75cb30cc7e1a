/*
 * Registers this module's named route actions with the router so that an action name resolves to a
 * page path plus an ordered map of its expected parameters; MomentNotice and MomentCommentDetail
 * carry no parameter map.
 */
package com.jaldavia.home.moment.route

import com.alibaba.android.arouter.facade.annotation.Route
import com.jaldavia.mobile.router.RouteEventAction
import com.jaldavia.mobile.router.service.IModuleRouteService

/**
 * The router finds this service by this path and then calls collectActions to fill its action
 * table.
 */
@Route(path = "/MGMoment/ModuleRouteService")
class MGMomentRouteService : IModuleRouteService() {
    override fun collectActions() {
        // Each parameter maps to its name and a type code.
        addAction("MomentDetail", RouteEventAction.ToPageAction("/MGMoment/MomentDetail", linkedMapOf(
            "dynamicID" to Pair("dynamicID", 5),
            "fromType" to Pair("fromType", 4)
        )))

        addAction("MomentSend", RouteEventAction.ToPageAction("/MGMoment/MomentSend", linkedMapOf(
            "content" to Pair("content", 8),
            "dynamicType" to Pair("dynamicType", 4),
            "url" to Pair("url", 8),
            "videoCover" to Pair("videoCover", 8),
            "videoSec" to Pair("videoSec", 4)
        )))

        addAction("MomentList", RouteEventAction.ToPageAction("/MGMoment/MomentList", linkedMapOf(
            "uid" to Pair("uid", 5)
        )))

        // Registered with only a page path, so no parameters are mapped for this page.
        addAction("MomentNotice", RouteEventAction.ToPageAction("/MGMoment/MomentNotice"))

        addAction("MomentCommentDetail", object : RouteEventAction.SimpleAction() {
            override fun action(paramsMap: Map<String, Any>) {
            }
        })
    }
}
