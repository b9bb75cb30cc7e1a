/*
 * Registers the named route actions for the mine module. Most names map straight to a page path
 * through ToPageAction, some with a map of parameter specs. The others wrap a SimpleAction that
 * reads the incoming paramsMap and opens a page through RouterManager with typed extras. The
 * private open helpers turn string params into numbers with defaults before they open the page.
 * JumpThirdUrl chooses between two BannerHelper targets by a numeric type.
 */
package com.jaldavia.user.route

import com.alibaba.android.arouter.facade.annotation.Route
import com.base.core.BaseApp
import com.base.core.utils.getStrFromAny
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.app.banner.BannerHelper
import com.jaldavia.mobile.router.RouteEventAction
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.mobile.router.service.IModuleRouteService
import com.jaldavia.mobile.utils.NumberConvertUtils
import com.jaldavia.service.api.user.IUserService
import com.dalvenix.core.log.L

/**
 * 我的模块对外提供页面跳转
 */
@Route(path = "/MGMine/ModuleRouteService")
class MGMineRouteService : IModuleRouteService() {
    /**
     * Each string given to addAction is the key its action is registered under.
     */
    override fun collectActions() {
        //个人空间
        addAction(
            "PersonalSpace",
            RouteEventAction.ToPageAction("/MGMine/PersonalSpace", mutableMapOf("uid" to ("uid" to 5)))
        )
        //商城
        addAction(
            "Mall",
            object : RouteEventAction.SimpleAction() {
                // The whole map is passed on so that openMall can translate fromType.
                override fun action(paramsMap: Map<String, Any>) {
                    openMall(paramsMap)
                }
            }
        )
        //我的兑换
        addAction(
            "MallExchangeRecord",
            RouteEventAction.ToPageAction("/MGMineCOMMON/MallExchangeRecord")
        )
        //我的装扮
        addAction(
            "MallMyDress",
            object : RouteEventAction.SimpleAction() {
                override fun action(paramsMap: Map<String, Any>) {
                    openMallMyDress(paramsMap)
                }
            }
        )
        //修改主页背景
        addAction(
            "ModifyUserTopBg",
            object : RouteEventAction.SimpleAction() {
                // paramsMap is ignored here, because the uid comes from the current profile.
                override fun action(paramsMap: Map<String, Any>) {
                    openModifyUserTopBg()
                }
            }
        )
        //打开MI币记录
        addAction(
            "MiCoinRecord",
            RouteEventAction.ToPageAction("/MGMine/MiCoinRecord")
        )
        //邀请好友
        addAction(
            "InviteFriend",
            RouteEventAction.ToPageAction("/MGMine/InviteFriend")
        )
        //礼物图鉴
        addAction(
            "UserGiftBook",
            RouteEventAction.ToPageAction("/MGMine/UserGiftIllustrated", mutableMapOf("uid" to ("uid" to 5)))
        )
        //礼物图鉴详情
        addAction(
            "GiftBookDetail",
            RouteEventAction.ToPageAction(
                "/MGMine/UserGiftIllustratedDetail",
                mutableMapOf("uid" to ("uid" to 5), "id" to ("id" to 5))
            )
        )
        addAction("JumpThirdUrl", object : RouteEventAction.SimpleAction() {
            override fun action(paramsMap: Map<String, Any>) {
                L.a("MGMineRouteService", "action paramsMap: $paramsMap")
                // A missing "type" key gives 0.
                val type = paramsMap.getStrFromAny("type")?.toInt() ?: 0
                L.d("MGMineRouteService type: $type")
                // Type 0, which includes a missing key, opens through gotoFb. Any other value,
                // such as 1 or 2, goes to gotoInstagram.
                if (type == 0) {
                    // If no activity is on top of the stack, nothing opens. A missing url is
                    // passed as an empty string.
                    BaseApp.gStack.topActivity?.let { context ->
                        (paramsMap["url"]?.toString() ?: "").let {
                            BannerHelper.gotoFb(
                                context, it
                            )
                        }
                    }
                } else {
                    BaseApp.gStack.topActivity?.let { context ->
                        (paramsMap["url"]?.toString() ?: "").let {
                            BannerHelper.gotoInstagram(
                                context, it
                            )
                        }
                    }
                }
            }
        })
    }


    /**
     * Both values start at 0 so that any value the block does not reach keeps that default. For
     * example, if fromType parses but prettyId does not, the page still gets prettyId 0.
     */
    private fun openMallMyDress(paramMaps: Map<String, Any>): Boolean {
        var fromType = 0
        var prettyId: Long = 0L
        NumberConvertUtils.runSafely({
            // fromType only keeps 1, so "1" gives 1, while "3" or a missing key gives 0.
            fromType = (paramMaps.getStrFromAny("fromType")?.toInt() ?: 0).let {
                if (it == 1) 1 else 0
            }
            prettyId = (paramMaps.getStrFromAny("prettyId")?.toLong()) ?: 0L
            true
        }, "openKnapsackPage")
        // The page opens after runSafely returns, with whatever values were assigned.
        RouterManager.openPage("/MGMineCOMMON/MallMyDress") {
            it["fromType"] = fromType
            it["prettyId"] = prettyId
        }
        return true
    }

    private fun openMall(paramMaps: Map<String, Any>): Boolean {
        val fromType = paramMaps.getStrFromAny("fromType")
        // fromType is compared as a string: "1" maps to 4, and "2", any other value or a missing
        // key all map to 5.
        val type = when (fromType) {
            "1" -> 4
            "2" -> 5
            else -> 5
        }
        RouterManager.openPage("/MGMineCOMMON/Mall") {
            it["fromType"] = type
        }
        return true
    }

    private fun openModifyUserTopBg(): Boolean {
        RouterManager.openPage("/MGMineCOMMON/ModifyUserTopBg") {
            // The uid is read from IUserService's profile each time the action runs, so it follows
            // the user who is logged in at that moment.
            it["uid"] = SC.getService(IUserService::class.java).getProfile().userInfo.uid
        }
        return true
    }

}
