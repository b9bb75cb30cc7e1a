/*
 * Sends analytics events under event id "100002" through the app service's log controller.
 * logRoomEvent logs one room event from its arguments. addLogMap logs one event per dynamic in a
 * list. It works on a copy of the list inside a GlobalScope coroutine and pauses 10 ms after each
 * entry, so the caller returns at once.
 */
package com.jaldavia.home.home

import com.jaldavia.core.service.SC
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.home.bean.HomeDynamics
import com.dalvenix.core.util.JsonParserUtil
import com.pelridor.xchat_framework.util.ListUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object HomeSourceEvent {

    fun logRoomEvent(
        action: Int, roomId: Long, uid: Long, type: Int, source: Any, gender: String, region: String, area: String
    ) { SC.get(IAppSvr::class.java).logCtrl.logEventMap("100002", mutableMapOf<String, Any>().apply { put("action", action); put("room_id", roomId); put("owner_uid", uid); put("room_type", type); put("room_source", source); put("live_new_gender", gender); put("live_hot_country", region); put("live_new_area", area) }) }

    fun addLogMap(list: List<HomeDynamics>, type: Int) {
        // An empty list returns before any coroutine starts. The entries are copied into a new
        // list, so later changes to the caller's list do not alter what the coroutine iterates.
        if (ListUtils.isEmpty(list)) return; val data = ArrayList<HomeDynamics>()
        data.addAll(list); GlobalScope.launch {
            data.forEach {
                // sourceTag 3 marks a banner entry
                if (it.sourceTag == 3) {
                    // Banner entries log action 111 with "-9999000" removed from the id text, so
                    // an id of -9999000123 is sent as "123".
                    SC.get(IAppSvr::class.java).logCtrl.logEventMap("100002", mutableMapOf<String, Any>().apply { put("action", 111); put("banner_id", it.dynamicId.toString().replace("-9999000", "")); put("banner_type", 3) })
                } else {
                    SC.get(IAppSvr::class.java).logCtrl.logEventMap("100002", mutableMapOf<String, Any>().apply {
                        put("action", 103)
                        put("moment_display_source", type)
                        // The topic id is added only when the dynamic has a topic.
                        it.topicVo?.let { topic -> put("moment_topic_id", topic.id) }
                        put("moment_id", it.dynamicId)
                        put("moment_user_id", it.uid)
                        // Mentions are sent as a JSON array of the mentioned users' uids and are
                        // left out when atUsers is null.
                        it.atUsers?.let { users -> put("mention_id", JsonParserUtil.toJson(users.map { m -> m.uid })) }
                        // sourceTag 1 maps to 2 and 2 maps to 3; any other tag maps to 1. Tag 3
                        // never reaches this branch.
                        put("moment_recommend_type", when (it.sourceTag) {
                            1 -> 2
                            2 -> 3
                            else -> 1
                        })
                    })
                }
                // Each entry waits 10 ms after logging, so five entries take about 50 ms in total.
                delay(10)
            }
        }
    }
}
