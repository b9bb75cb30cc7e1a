/*
 * Registers one route action, "SessionDetail", which reads string parameters from a map and opens
 * a chat screen through the chat module service on the app stack's top context. The action's
 * callback calls openChatPage and discards its boolean result.
 */
package com.netease.nim.uikit.route

import com.alibaba.android.arouter.facade.annotation.Route
import com.base.core.BaseApp
import com.base.core.utils.getStrFromAny
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.router.RouteEventAction
import com.jaldavia.mobile.router.service.IModuleRouteService
import com.jaldavia.service.api.im.IChatModuleSvr

@Route(path = "/MGSession/ModuleRouteService")
class MGSessionRouteService: IModuleRouteService() {
    private fun openChatPage(paramsMap: Map<String, Any>):Boolean {
        //获取kv数据
        val sessionId = paramsMap.getStrFromAny("sessionId")
        // Without a sessionId nothing opens and false is returned.
        if (null==sessionId){
            return false
        }
        val sessionType=paramsMap.getStrFromAny("sessionType")
        // A missing sessionType falls back to a one-to-one session and ignores showGiftWindow.
        if (null==sessionType){
            //默认打开 单聊
            SC.get(IChatModuleSvr::class.java).startP2PSession(BaseApp.gStack.getTopContext(), sessionId)
            return true
        }
        var showGiftWindow=false
        val showGiftWindowStr = paramsMap.getStrFromAny("showGiftWindow")
        if (null!=showGiftWindowStr){
            // Only the exact string "1" enables it, so "true" leaves it false.
            showGiftWindow="1"==showGiftWindowStr
        }
        // "0" opens one-to-one with the gift flag and "1" opens a group; any other value opens
        // nothing yet still returns true.
        if ("0"==sessionType){
            SC.get(IChatModuleSvr::class.java).startP2PSession(BaseApp.gStack.getTopContext(), sessionId,mapOf("showGiftWindow" to showGiftWindow))
        }else if("1"==sessionType){
            SC.get(IChatModuleSvr::class.java).startGroupSession(BaseApp.gStack.getTopContext(), sessionId)
        }
        return true
    }

    override fun collectActions() {
        addAction("SessionDetail",object:RouteEventAction.SimpleAction(){
            override fun action(paramsMap: Map<String, Any>) {
                openChatPage(paramsMap)
            }
        })
    }

}
