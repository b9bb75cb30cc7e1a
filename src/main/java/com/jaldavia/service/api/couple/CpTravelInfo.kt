/*
 * A travel entry for a multi-type list adapter, made Serializable so the whole object can be
 * passed as one value.
 */
package com.jaldavia.service.api.couple

import com.chad.library.adapter.base.entity.MultiItemEntity

import java.io.Serializable

data class CpTravelInfo(
    val avatar: String,
    val id: Int,
    val isBright: Boolean,
    val name: String,
    val picture: String,
    val travelNum: Int,
    var type: Int
//    1发起了向“xxxxxx”的传送 2发现了超级礼包 3完成了传送
) : Serializable, MultiItemEntity {
    /**
     * The adapter's view type is the mutable type field, so reassigning type changes which row
     * layout is used.
     */
    override fun getItemType(): Int {
        return type
    }
}
