/*
 * Logs a room page action under a fixed event id, with the action id and the current session's
 * room id read at each call.
 */
package com.jaldavia.service.api.room.stat

import com.jaldavia.core.service.SC
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.room.IRoomService

object StatRoomPageActionUtils {

    /**
     * 上报房间页面行为
     */
    @JvmStatic
    fun logRoomPageAction(
        actionId: Int,
        map: MutableMap<String, Any>? = null
    ) {
        // With no map, a fresh HashMap is built; otherwise the caller's map is changed in place,
        // and its action and room_id keys are overwritten.
        if (map == null) {
            val values: MutableMap<String, Any> = HashMap()
            values["action"] = actionId
            val roomId = SC.get(IRoomService::class.java).roomSession.roomInfo.roomId
            values["room_id"] = roomId
            SC.get(IAppSvr::class.java).logCtrl.logEventMap("100006", values)
        } else {
            map["action"] = actionId
            val roomId = SC.get(IRoomService::class.java).roomSession.roomInfo.roomId
            map["room_id"] = roomId
            SC.get(IAppSvr::class.java).logCtrl.logEventMap("100006", map)
        }
    }


}
