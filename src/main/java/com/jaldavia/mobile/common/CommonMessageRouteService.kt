/*
 * Maps three message action names to page routes. FollowList and GiftWall open pages under
 * /MGMessageHOME, and FansList opens one under /MGMessage.
 */
package com.jaldavia.mobile.common

import com.alibaba.android.arouter.facade.annotation.Route
import com.jaldavia.mobile.router.RouteEventAction
import com.jaldavia.mobile.router.service.IModuleRouteService

@Route(path = "/MGMessage/ModuleRouteService")
class CommonMessageRouteService : IModuleRouteService() {
    override fun collectActions() {
        addAction("FollowList", RouteEventAction.ToPageAction("/MGMessageHOME/FollowList"))
        addAction("FansList", RouteEventAction.ToPageAction("/MGMessage/FansList"))
        addAction("GiftWall", RouteEventAction.ToPageAction("/MGMessageHOME/GiftWall"))
    }
}
