/*
 * Describes one live cover: its anchor, cover address and availability state, plus the mutable
 * isSelected and isUse fields.
 */
package com.jaldavia.service.api.room.bean

import java.io.Serializable

data class LiveCoverInfo(
    val anchorId: Long,// 主播id
    val anchorName: String, // 主播名称
    val cover: String, // 封面地址
    val id: Int,
    val state: Int, // 可用状态
    val uid: Long,
   var isSelected: Boolean = false, //false:未选中 true:选中
    var isUse :Int
) : Serializable
