/*
 * Serializable page of chat room members; with all defaults it means page 0, more pages expected,
 * maxId 0 and no member list.
 */
package com.jaldavia.service.api.room.bean

import com.base.core.bean.IMChatRoomMember

import java.io.Serializable

data class RoomHiInfo(
        val hasMore: Int = 1,//Integer 是否有更多 0=没有，1=有
        val pageNum: Int = 0,//Integer当前页码
        val maxId:Int = 0 ,//下一页id 0 传此参数请求下一页
        val vos: List<IMChatRoomMember>? = null
) : Serializable{
}
