/*
 * Holds one entry of a live tab list: a layout type plus optional room data and optional PK data.
 */
package com.jaldavia.service.api.home.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

import java.io.Serializable

data class LiveTabRoomItem(
    val type: Int,
    val roomInfo: HomeRoomModel? = null,
    val pkData: HomePkData? = null
) : Serializable,
    MultiItemEntity {
    companion object {
        const val TYPE_FULL_LIST = 1               // 单列全屏
        const val TYPE_SINGLE_RECTANGULAR_GRID = 2 // 双列长方形网格
        const val TYPE_SQUARE_GRID = 3             // 三列正方形
        const val TYPE_PK_LIST = 4                 // PK展示特殊的
        const val TYPE_MIX = 5                     // 混合展示

        /**
         * These tab ids form a separate set from the layout type values above.
         */
        val TAB_LOCATION = 99L
        val TAB_VOICE_ID = 11L
        val TAB_VIDEO_ID = 12L
        val TAB_NEW_ID  = 13L
        val TAB_PK_ID = 14L
        val TAB_GOBAL_ID = 15L

        val TAB_SING_ID = 110L
        val TAB_FRIEND_ID = 111L

    }

    /**
     * Gives the multi-item adapter this entry's type so it can pick a layout; for example, type 3
     * selects the three-column square grid.
     */
    override fun getItemType(): Int {
        return this.type
    }
}
