/*
 * Registers the default route actions. Each reads string-keyed parameters and acts on the top
 * activity or context from BaseApp.gStack. The actions open web pages, show toasts, open the Play
 * Store page, show alert and image dialogs, start a game and open Facebook or Instagram links.
 * ShowAlert and ShowImageAlert return early when no context is on top. OpenAppStore skips the
 * launch without a top activity. ShowWebAlert shows nothing itself and only posts an event
 * carrying its parameters.
 */
package com.jaldavia.mobile.common

import android.content.Intent
import android.net.Uri
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.core.BaseApp
import com.base.core.utils.BellToast
import com.base.core.utils.StrUtils
import com.base.core.utils.getStrFromAny
import com.jaldavia.mobile.app.banner.BannerHelper
import com.jaldavia.mobile.router.RouteEventAction
import com.jaldavia.mobile.router.service.IModuleRouteService
import com.jaldavia.mobile.ui.web.CommonWebViewActivity
import com.jaldavia.mobile.ui.widget.dialog.CommonActivityRewardDialog
import com.jaldavia.mobile.ui.widget.dialog.CommonChargeDialog
import com.jaldavia.service.api.app.game.GameManager
import com.jaldavia.service.api.home.HomeEvent
import com.jaldavia.service.api.user.bean.HomeDailyPop
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L

/**
 * 默认路由服务
 */
@Route(path = "/MGCommon/ModuleRouteService")
class CommonModuleRouteService : IModuleRouteService() {
    override fun collectActions() {
        addAction("OpenWebPage", object : RouteEventAction.SimpleAction(null) {
            override fun action(paramsMap: Map<String, Any>) {
                // A missing or non-String url ends the action with nothing opened.
                val url = paramsMap["url"]
                if (url is String) {
                    val uri = Uri.parse(url)
                    if (uri != null) {
                        // A missing parameter gives null, which does not equal "1". So
                        // "?isSinglePage=1" calls startWithOptions with true, and anything else
                        // calls start.
                        uri.getQueryParameter("isSinglePage").let {
                            if (StrUtils.isEqual(it, "1")) {
                                CommonWebViewActivity.startWithOptions(
                                    BaseApp.gStack.topActivity,
                                    url,
                                    true,
                                    null
                                )
                            } else {
                                CommonWebViewActivity.start(BaseApp.gStack.topActivity, url)
                            }
                        }
                    }
                }
            }
        })

        addAction("ShowToast", object : RouteEventAction.SimpleAction(null) {
            override fun action(paramsMap: Map<String, Any>) {
                val toast = paramsMap["toast"]
                if (toast is String) {
                    BellToast.showToast(toast)
                }
            }
        })

        addAction("OpenAppStore", object : RouteEventAction.SimpleAction(null) {
            override fun action(paramsMap: Map<String, Any>) {
                val uri =
                    Uri.parse("https://play.google.com/store/apps/details?id=${BaseApp.getContext().packageName}")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // With no top activity the intent is built but never started.
                BaseApp.gStack.topActivity?.startActivity(intent)
            }
        })
        addAction("ShowAlert", object : RouteEventAction.SimpleAction(null) {
            override fun action(paramsMap: Map<String, Any>) {
                // Without a top context the action returns before reading any parameter.
                val context = BaseApp.gStack.topContext ?: return
                // Each value is turned into text with toString, and a missing key stays null; the
                // dialog receives them unchanged, nulls included.
                val title = paramsMap["title"]?.toString()
                val topHintMsg = paramsMap["topHintMsg"]?.toString()
                val url = paramsMap["url"]?.toString()
                val content = paramsMap["content"]?.toString()
                val bottomHintMsg = paramsMap["bottomHintMsg"]?.toString()
                val leftTxt = paramsMap["leftBtnTxt"]?.toString()
                val leftAr = paramsMap["leftBtnAction"]?.toString()
                val rightTxt = paramsMap["rightBtnTxt"]?.toString()
                val rightAr = paramsMap["rightBtnAction"]?.toString()
                val dialog = CommonActivityRewardDialog(context)
                dialog.setDialogTitle(title)
                dialog.setTopHint(topHintMsg)
                dialog.setImageUrl(url)
                dialog.setContent(content)
                dialog.setBottomHint(bottomHintMsg)
                dialog.setLeftText(leftTxt)
                dialog.setLeftAction(leftAr)
                dialog.setRightText(rightTxt)
                dialog.setRightAction(rightAr)
                dialog.show()
            }
        })
        addAction("GameTokenWeb", object : RouteEventAction.SimpleAction(null) {
            override fun action(paramsMap: Map<String, Any>) {
                // Runs only when srcRoute is present, passing its text form.
                paramsMap["srcRoute"]?.let {
                    GameManager.showGame(it.toString())
                }
            }
        })

        addAction("ShowImageAlert", object : RouteEventAction.SimpleAction(null) {
            override fun action(paramsMap: Map<String, Any>) {
                L.a("CommonModuleRouteService", "ShowImageAlert")
                // Logged before the context check, so the log line appears even when no dialog is
                // shown.
                val context = BaseApp.gStack.topContext ?: return
                val width = paramsMap["width"]?.toString()
                val height = paramsMap["height"]?.toString()
                val imageUrl = paramsMap["imageUrl"]?.toString()
                val route = paramsMap["route"]?.toString()
                val dialog = CommonChargeDialog(context)
                dialog.setWidth(width)
                dialog.setHeight(height)
                dialog.setImageUrl(imageUrl)
                dialog.setRoute(route)
                dialog.show()
            }
        })

        // 跳转App或其他
        addAction("openUriOrUrl", object : RouteEventAction.SimpleAction() {
            override fun action(paramsMap: Map<String, Any>) {
                L.a("CommonModuleRouteService", "action paramsMap: $paramsMap")
                // A missing type becomes 0 and opens Facebook, and any other number opens
                // Instagram. A non-numeric type makes toInt throw NumberFormatException.
                val openType = paramsMap.getStrFromAny("type")?.toInt() ?: 0
                L.d("CommonModuleRouteService type: $openType")
                if (openType == 0) {
                    // fb
                    BaseApp.gStack.topActivity
                        ?.let { BannerHelper.gotoFb(it, paramsMap["url"]?.toString() ?: "") }
                } else {
                    // Ins
                    BaseApp.gStack.topActivity
                        ?.let { BannerHelper.gotoInstagram(it, paramsMap["url"]?.toString() ?: "") }
                }
            }
        })

        addAction("ShowWebAlert", object : RouteEventAction.SimpleAction() {
            override fun action(paramsMap: Map<String, Any>) {
                L.a("CommonModuleRouteService", "ShowWebAlert action paramsMap: $paramsMap")
                //H5埋点的宽高
                val width = paramsMap.getStrFromAny("width")?.toFloat() ?: 0f
                val height = paramsMap.getStrFromAny("height")?.toFloat() ?: 0f
                //H5埋点请求的url
                val url = paramsMap["url"]?.toString()
                // Height and width each fill two constructor slots, and url may be null.
                var homeDailyPop = HomeDailyPop(
                    height.toInt(),
                    height.toInt(),
                    true,
                    "",
                    url,
                    "",
                    width.toInt(),
                    width.toInt(),
                    1
                )
                // No view is shown here; the pop-up data is posted as a HomeEvent.DailyPop through
                // CoreUtils.send.
                CoreUtils.send(HomeEvent.DailyPop(homeDailyPop))
            }
        })
    }
}
