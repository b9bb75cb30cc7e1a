/*
 * Holds one user on a room mic seat: seat index, identity, integer codes for seat, mic and camera
 * state, SVIP data, medals and colour text, with the two colour getters reading through
 * colorTextVo.
 */
package com.jaldavia.service.api.room.bean

import com.base.core.medal.bean.Medal
import com.base.core.user.bean.ColorTextItem
import com.base.core.user.bean.ColorTextVo

import java.io.Serializable

data class LianMaiUser(
    var index: Int = 0,// 麦位
    var avatar: String = "",// 头像
    val createTime: Long = 0L,
    val id: Long = 0L,
    var userNo: Long = 0L,// 号
    var nick: String = "",// 昵称
    var state: Int = 0,
    var type: Int = 0,
    var updateType: Int = 0,
    var uid: Long = 0L,
    var seatStateType: Int = 0,// 麦位状态
    var lianMaiState: Int = 0,// 麦位连麦状态
    var micStateType: Int = 0,// 连麦人物状态
    var cameraState: Int = 0,//摄像头开关状态
    var roomMicType: Int = 0,// 麦位房间状态
    var sVipPoints: Long = 0L,
    val sVipLevel: Int = 0,
    val svipGoldNick: Boolean = false,
    var waveUrl: String? = "",
    val stealth:Boolean = false,
    val preventKick:Boolean = false,//是否可以踢 true 不可以踢
    var medals: List<Medal>? = null,
    var colorTextVo: ColorTextVo?= null, //颜色文字集合

    var svipLevel: Int = 0,
    var svipLevelName: String? = null

): Serializable {

   /**
    * Returns null when colorTextVo is null; otherwise returns colorId, which may itself be null.
    */
   fun getColorId():ColorTextItem?{
       return colorTextVo?.colorId
   }
    fun getColorNick():ColorTextItem?{
        return colorTextVo?.colorNick
    }

    /**
     * Replaces the data-class toString and prints only seven fields, so ids, SVIP data and camera
     * state don't appear in logs.
     */
    override fun toString(): String {
        return "LianMaiUser(avatar='$avatar', seatStateType=$seatStateType, micStateType=$micStateType, nick='$nick', state=$state, uid=$uid, index=$index, medals:$medals)"
    }
 }
