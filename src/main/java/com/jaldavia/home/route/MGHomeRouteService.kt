/*
 * Registers named route actions with the module router: each key given to addAction maps to a
 * ToPageAction that opens a page path, and some also carry a parameter map.
 */
package com.jaldavia.home.route

import com.alibaba.android.arouter.facade.annotation.Route
import com.jaldavia.home.HomePageSwitcher
import com.jaldavia.mobile.router.RouteEventAction
import com.jaldavia.mobile.router.service.IModuleRouteService

@Route(path = "/MGHome/ModuleRouteService")
class MGHomeRouteService : IModuleRouteService() {
    override fun collectActions() {
        addAction(
            "CountryList",
            RouteEventAction.ToPageAction("/MGHome/CountryList")
        )

        // Each map entry pairs a key with a Pair of a name and a number; RouteEventAction decides
        // how they are passed to the target page.
        addAction(
            "RankList",
            RouteEventAction.ToPageAction(
                "/MGHomeHOME/RankList", mapOf(
                    "fromType" to Pair("fromType", 4),
                    "hasType" to Pair("hasType", 8),
                )
            )
        )

        // The target path is read from HomePageSwitcher.homeRoutePath rather than written as a
        // literal, and the key type is paired with the name page.
        addAction(
            "JumpHomeTab",
            RouteEventAction.ToPageAction(
                HomePageSwitcher.homeRoutePath, mapOf(
                    "type" to Pair("page", 4),
                    "subType" to Pair("subType", 4),
                )
            )
        )
    }

}
