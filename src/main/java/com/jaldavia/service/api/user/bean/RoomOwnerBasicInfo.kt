/*
 * Holds a room owner's profile and room settings as a Parcelable value that can be passed between
 * Android components. getColorId and getColorNick read the optional colour styling. quick builds
 * an instance from room fields alone.
 */
package com.jaldavia.service.api.user.bean

import android.os.Parcelable
import com.base.core.user.bean.ColorTextItem
import com.base.core.user.bean.ColorTextVo
import kotlinx.parcelize.Parcelize

@Parcelize
data class RoomOwnerBasicInfo(

    val avatar: String? = null,
    val cover: String? = null,
    var level: Int,
    val nextExp: Int,
    val nextLevel: Int,
    val nick: String? = null,
    val percentage: Float,
    val roomId: Long,
    val title: String? = null,
    val uid: Long,
    var notice: String? = null,
    var isFollow: Boolean = false,  // 默认为false
    var roomTag: String? = null,
    var roomType: Int,
    var ticket: Long,
    var colorTextVo: ColorTextVo? = null
) : Parcelable {

    //用户ID颜色信息
    fun getColorId():ColorTextItem?{
        return colorTextVo?.colorId
    }
    //用户昵称颜色信息
    fun getColorNick():ColorTextItem?{
        return colorTextVo?.colorNick
    }

    companion object {

        fun quick(
            roomId: Long,
            notice: String?,
            isFollow: Boolean,
            roomTag: String?,
            roomType: Int,
            ticket: Long,
        ): RoomOwnerBasicInfo {
            // Profile fields are zero or null and colorTextVo keeps its null default, so both
            // colour getters return null on the result.
            return RoomOwnerBasicInfo(
                avatar = null,
                cover = null,
                level = 0,
                nextExp = 0,
                nextLevel = 0,
                nick = null,
                percentage = 0F,
                roomId = roomId,
                title = null,
                uid = 0L,
                notice = notice,
                isFollow = isFollow,
                roomTag = roomTag,
                roomType = roomType,
                ticket = ticket
            )
        }
    }
}
