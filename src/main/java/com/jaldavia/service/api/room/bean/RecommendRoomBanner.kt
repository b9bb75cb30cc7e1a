package com.jaldavia.service.api.room.bean

import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * 首页开黑房间推荐栏Banner
 * @property country String?
 * @property cover String?
 * @property onlineNum Long
 * @property roomId Long
 * @property roomType Int  房间类型
 * @property roomUid Long
 * @property show Int  1 表示显示
 * @property title String?
 * @property currentRoomId Long  不参与序列化
 */
@Parcelize
data class RecommendRoomBanner(
    val country: String?,
    val cover: String?,
    val onlineNum: Long,
    val roomId: Long,
    val roomType: Int,
    val roomUid: Long,
    val show: Int,
    val title: String?
) : Parcelable {
    /**
     * Declared outside the constructor, so Parcelize never writes it and it reads back as 0;
     * equals, hashCode and copy also ignore it.
     */
    var currentRoomId: Long = 0L

    /**
     * Only exactly 1 counts as shown; any other value hides the banner.
     */
    fun isShow(): Boolean {
        return show == 1
    }
}
