/*
 * Registers named route actions that the router runs with a parameter map of loosely typed values.
 * Each action reads the string form of a parameter through getStrFromAny, converts it to a number
 * with a default, and then shows a couple dialog, opens the travel screen, asks the couple module
 * for an invitation list, or posts an event.
 */
package com.app.couple.route

import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.core.BaseApp
import com.base.core.Constants
import com.base.core.common.CommonEvent
import com.base.core.utils.getStrFromAny
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.couple.api.ICoupleModuleSvr
import com.jaldavia.mobile.router.RouteEventAction
import com.jaldavia.mobile.router.service.IModuleRouteService
import com.jaldavia.service.api.home.HomeEvent
import com.app.couple.travel.CoupleTravelActivity
import com.dalvenix.core.CoreUtils

/**
 * Carries this router path so the router can look this service up and call collectActions.
 */
@Route(path = "/MGCouple/ModuleRouteService")
class CoupleRouteService : IModuleRouteService() {

    /**
     * Each addAction pairs an action name with a handler that receives that call's parameters.
     */
    override fun collectActions() {

        addAction("AcceptView", object : RouteEventAction.SimpleAction() {
            override fun action(paramsMap: Map<String, Any>) {
                // A null from getStrFromAny gives 0. A non-numeric string makes toLong or toInt
                // throw.
                val  cpId = paramsMap.getStrFromAny("cpId")?.toLong() ?: 0
                val relationType =paramsMap.getStrFromAny("relationType")?.toInt() ?: 0
                val curActivity = BaseApp.gStack.getTopActivity()
                if (curActivity != null) {
                    // The dialog needs the top activity's supportFragmentManager. With no top
                    // activity, or one that is not a FragmentActivity, nothing is shown.
                    if (curActivity is FragmentActivity) {
                        // 直接弹窗
                        SC.get(ICoupleModuleSvr::class.java).showReceiveDialog(cpId, 1, relationType, curActivity.supportFragmentManager)
                    }

                }
            }
        })

        addAction("Travel", object : RouteEventAction.SimpleAction() {
            override fun action(paramsMap: Map<String, Any>) {
                // Does nothing when no activity is on the stack.
                BaseApp.gStack.getTopActivity()?.let {
                    CoupleTravelActivity.start(it)
                }
            }
        })

        addAction("InvitationList", object : RouteEventAction.SimpleAction() {
            override fun action(paramsMap: Map<String, Any>) {
                // Defaults to Constants.RELATION_CP, where AcceptView defaults to 0. A null
                // callBackName is passed through unchanged.
                val relationType = paramsMap.getStrFromAny("relationType")?.toInt() ?: Constants.RELATION_CP
                val callBackName = paramsMap.getStrFromAny("callBackName")
                SC.get(ICoupleModuleSvr::class.java).invitationList(relationType, callBackName)
            }
        })

        addAction("CoupleChange", object : RouteEventAction.SimpleAction() {
            override fun action(paramsMap: Map<String, Any>) {
                // Ignores paramsMap.
                CoreUtils.send(HomeEvent.OnCoupleChange())
            }
        })

        addAction("InviteView", object : RouteEventAction.SimpleAction() {
            override fun action(paramsMap: Map<String, Any>) {
                val uid = paramsMap.getStrFromAny("uid")?.toLong() ?: 0
                val relationType = paramsMap.getStrFromAny("relationType")?.toInt() ?: Constants.RELATION_CP
                // A missing uid becomes 0, so no event is sent.
                if (uid > 0) {
                    CoreUtils.send(CommonEvent.ShowCpInfoViewEvent(uid, 0, 5, relationType))
                }
            }
        })


    }
}
