/*
 * Registers this module's route actions by name: "Logout" broadcasts a global logout event, and
 * "BindPhone" and "BindAccount" open pages by path.
 */
package com.jaldavia.user.setting.route

import com.alibaba.android.arouter.facade.annotation.Route
import com.base.core.common.CommonEvent
import com.base.core.utils.getStrFromAny
import com.jaldavia.mobile.router.RouteEventAction
import com.jaldavia.mobile.router.service.IModuleRouteService
import com.jaldavia.mobile.utils.NumberConvertUtils
import com.dalvenix.core.CoreUtils

@Route(path = "/MGSet/ModuleRouteService")
class MGSettingRouteService : IModuleRouteService() {
    override fun collectActions() {
        addAction("Logout",object : RouteEventAction.SimpleAction() {
            override fun action(paramsMap: Map<String, Any>) {
                // The flag stays false unless "isUnregister" is present and parses to exactly 1;
                // if toInt throws, the assignment never runs, so a value like "abc" still sends a
                // plain logout.
                var isCancelAccount = false
                paramsMap.getStrFromAny("isUnregister")?.let {
                    NumberConvertUtils.runSafely({
                        isCancelAccount = it.toInt() == 1
                        true
                    }, "logout query is unregister")
                }
                CoreUtils.send(CommonEvent.OnGlobalLogout(isCancelAccount))
            }
        })
        //绑定手机
        addAction("BindPhone", RouteEventAction.ToPageAction("/MGSet/BindPhone"))
        //绑定账号
        addAction("BindAccount", RouteEventAction.ToPageAction("/MGSet/BindAccount"))
    }
}
