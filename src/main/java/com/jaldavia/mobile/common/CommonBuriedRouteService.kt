/*
 * Registers one route action, "AddEvent", that forwards an analytics event named by eventId and
 * does nothing when eventId is empty. The "type" parameter picks a tracker. Type "1" sends
 * Firebase a Bundle with eventId, the optional events and the current user's uid. Types "2", "3"
 * and "4" go to EventHelper, StatHelper and AdjustUtil. Any other type skips the trackers. When no
 * exception escapes first, the event is then logged exactly once through logCtrl. That call is
 * logEvents when isGame is "1" and tryLogEvents otherwise, and it passes the URL-decoded events
 * text.
 */
package com.jaldavia.mobile.common

import android.os.Bundle
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.core.utils.getStrFromAny
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.router.RouteEventAction
import com.jaldavia.mobile.router.service.IModuleRouteService
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.adjust.AdjustUtil
import com.jaldavia.service.api.app.metrics.EventHelper
import com.jaldavia.service.api.app.stat.StatHelper
import com.jaldavia.service.api.user.IUserService
import com.dalvenix.core.log.L
import java.net.URLDecoder

/**
 * 统一埋点管理
 */
@Route(path = "/MGBuried/ModuleRouteService")
class CommonBuriedRouteService : IModuleRouteService() {

    /**
     * Null or empty input returns "" without decoding. Otherwise the text is URL-decoded with the
     * platform default charset, so "%20" and "+" both become a space. Text that cannot be decoded
     * is returned as is.
     */
    private fun decodeEvents(events: String?): String {
        if (TextUtils.isEmpty(events)) return ""
        return try {
            URLDecoder.decode(events)
        } catch (e: IllegalArgumentException) {
            events ?: ""
        }
    }

    override fun collectActions() {
        addAction("AddEvent", object : RouteEventAction.SimpleAction(null) {
            override fun action(paramsMap: Map<String, Any>) {
                // All four values may be null; the empty check on eventId below also rules out
                // null, which keeps the later !! from throwing.
                val eventId = paramsMap.getStrFromAny("eventId")
                val events = paramsMap.getStrFromAny("events")
                val isGame = paramsMap.getStrFromAny("isGame")
                val type = paramsMap.getStrFromAny("type")
                if (!TextUtils.isEmpty(eventId)) {
                    when (type) {
                        "1" -> {
                            val bundle = Bundle()
                            bundle.putString("eventId", eventId)
                            // Missing or empty events leave the key out of the bundle.
                            if (!TextUtils.isEmpty(events)) bundle.putString("events", events)
                            bundle.putLong(
                                "uid",
                                SC.getService(IUserService::class.java).profile.userInfo.uid
                            )
                            SC.getService(IAppSvr::class.java).firebaseCollector.logEventWithBundle(
                                eventId!!, bundle
                            )
                        }
                        "2" -> {
                            // Only the type 2 and 4 calls catch exceptions; a throw from type 1 or
                            // 3 escapes and skips the logCtrl step below.
                            try {
                                EventHelper.logEvent(eventId!!, events)
                            } catch (e: Exception) {
                                L.g("CommonBuriedRouteService", "af event exception: ", e)
                            }
                        }
                        "3" -> {
                            StatHelper.trackEvent(eventId!!, events)
                        }
                        "4" -> {
                            try {
                                AdjustUtil.trackEventWithParams(eventId!!, events)
                            } catch (e: Exception) {
                                L.g("CommonBuriedRouteService", "adjust event exception: ", e)
                            }
                        }
                        else -> {
                            // Only the exact string "1" picks logEvents; null or any other value
                            // uses tryLogEvents.
                            if (isGame == "1") {
                                // Trackers get events as received, while logCtrl gets
                                // decodeEvents(events), so "a%3D1" arrives there as "a=1".
                                SC.getService(IAppSvr::class.java).logCtrl.logEvents(
                                    eventId!!, decodeEvents(events)
                                )
                            } else {
                                SC.getService(IAppSvr::class.java).logCtrl.tryLogEvents(
                                    eventId!!, decodeEvents(events)
                                )
                            }
                        }
                    }
                    // This runs after the four tracker branches; the else branch has already logged.
                    if (type == "1" || type == "2" || type == "3" || type == "4") {
                    if (isGame == "1") {
                        SC.getService(IAppSvr::class.java).logCtrl.logEvents(
                            eventId!!, decodeEvents(events)
                        )
                    } else {
                        SC.getService(IAppSvr::class.java).logCtrl.tryLogEvents(
                            eventId!!, decodeEvents(events)
                        )
                    }
                    }
                }
            }
        })
    }
}
