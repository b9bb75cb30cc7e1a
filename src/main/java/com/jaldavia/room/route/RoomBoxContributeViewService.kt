/*
 * Supplies a RoomBoxContributeView for the route "/roomModuleView/RoomBox" and binds it from an
 * optional parameter map. createView reads an Int "level" and a TopUser list under "obj", using 0
 * and an empty list for missing or mistyped values. With null params, the view is returned
 * unbound.
 */
package com.jaldavia.room.route

import android.content.Context
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.jaldavia.mobile.router.service.ISimpleRouteViewService
import com.jaldavia.room.widget.RoomBoxContributeView
import com.jaldavia.service.api.room.bean.TopUser

@Route(path = "/roomModuleView/RoomBox")
class RoomBoxContributeViewService : ISimpleRouteViewService() {

    override fun createView(context: Context, params: Map<String, Any>?): View? {
        val room = RoomBoxContributeView(context)
        params?.also {
            // A level sent as a Long or String fails the Int cast and binds as 0.
            val level = it["level"] as? Int
            // The cast checks only that the value is a MutableList, not its element types.
            val topUsers = it["obj"] as? MutableList<TopUser>
            room.bind(level ?: 0, topUsers ?: mutableListOf())
        }
        return room
    }
}
