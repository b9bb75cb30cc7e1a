/*
 * Describes one voice-room entry returned by the room list API. It is Serializable and acts as a
 * multi-item adapter entry, whose view type comes from the mutable searchItemType.
 */
package com.jaldavia.service.api.home.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

//房间列表接口返回实体类 -声音房间
data class HomeRoomModel(
    val cover: String? = "",
    val onlineNum: Int = 0,
    val picURL: String? = "",
    val pkIcon: String? = "",
    val roomId: Long = 0L,
    val roomPwd: String? = "",
    val showId: Long = 0L,
    val tagId: Long = 0L,
    val tagPict: String? = "",
    val title: String? = "",
    val type: Int = 0,
    val roomIconIdList: List<Int>? = null,
    val uid: Long = 0L,
    var frameVggUrl: String = "",
    val frameType: Int = 0,
    val anchorUid: Long =0L,
    val roomType: Int = 0,
    val no: Long = 0L,
    val flag: String? = null,
    var extraRoomInfo: RoomExtraInfo? = null,
    val onPk: Boolean = false,
    val sn: String? = null,
    var location: Int = 0,//动态 设置房间位置
    var extraPos: Int = 0,// 用于区分item房间类型
    val avatar : String? = null ,
    val nick: String? = null,
    val recordType : Int? = null,
    val roomCover: String? = null,
    val roomTitle: String? = null,
    val roomUid : Long? =null,
    val time : String? =null,
    val newUserRoomFlag : Int? = 0 ,
    val userFreeGiftUrl: String? = null,
    val micNum: Int? = 0,
    val hostUid: Long =0L,
    val region: String? = null,
    val sortNum: Long =0L,
    var searchItemType: Int = 0
) : Serializable, MultiItemEntity{
    // 以下字段不参与 equals/hashCode/copy
    var micUserList: List<MicUser>? = null// 麦上用户列表
    /**
     * Both lists are body properties, so copy() drops them and toString() leaves them out; set
     * them again after copying.
     */
    var previewUsers: List<MicUser>? = null// 房间列表预览用户列表
    /**
     * Defaults to false; two items that differ only here still compare equal.
     */
    var isMoreHolder: Boolean = false

    /**
     * With the default of 0, every entry reports type 0 until searchItemType is set.
     */
    override fun getItemType(): Int = searchItemType

}
