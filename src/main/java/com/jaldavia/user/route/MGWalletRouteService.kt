/*
 * Registers four wallet route actions. Wallet and ExchangeCoin open pages by path. RechargeList
 * and BossSeatRecord call IUserModuleSvr with the current top activity and then send
 * CommonAction.OnCloseGameView through CoreUtils.
 */
package com.jaldavia.user.route

import com.alibaba.android.arouter.facade.annotation.Route
import com.base.core.BaseApp
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.CommonAction
import com.jaldavia.mobile.router.RouteEventAction
import com.jaldavia.mobile.router.service.IModuleRouteService
import com.jaldavia.mobile.user.api.IUserModuleSvr
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L

/**
 * 我的模块对外提供页面跳转
 */
@Route(path = "/MGWallet/ModuleRouteService")
class MGWalletRouteService : IModuleRouteService() {
    override fun collectActions() {
        addAction("Wallet", RouteEventAction.ToPageAction("/MGWallet/Wallet"))
        // paramsMap is unused here and in BossSeatRecord, because these actions take no inputs
        // from the route event.
        addAction("RechargeList", object : RouteEventAction.SimpleAction() {
            override fun action(paramsMap: Map<String, Any>) {
                SC.getService(IUserModuleSvr::class.java).startCharge(BaseApp.gStack.topActivity)
                // The close event is sent only after startCharge has been called, and
                // BossSeatRecord below keeps the same order.
                L.m("MGWalletRouteService", "Wallet-OnCloseGameView")
                CoreUtils.send(CommonAction.OnCloseGameView())
            }
        })
        addAction("BossSeatRecord", object : RouteEventAction.SimpleAction() {
            override fun action(paramsMap: Map<String, Any>) {
                SC.getService(IUserModuleSvr::class.java).startBossRecord(BaseApp.gStack.topActivity)
                L.m("MGWalletRouteService", "BossSeatRecord-OnCloseGameView")
                CoreUtils.send(CommonAction.OnCloseGameView())
            }
        })
        // Like Wallet, this opens its page by path with no parameters.
        addAction("ExchangeCoin", RouteEventAction.ToPageAction("/MGWallet/ExchangeCoin"))
    }

}
