/*
 * Searches grouped lists for function items and unpacks their play-list data. An item whose
 * otherData is a RoomPlayList with localData is typed by that game bean's id instead of its own
 * itemType.
 */
package com.jaldavia.service.api.room

import com.jaldavia.service.api.room.bean.FunctionGroup
import com.jaldavia.service.api.room.bean.FunctionItem
import com.jaldavia.service.api.room.bean.RoomPlayList
import com.jaldavia.service.api.room.info.GameBean

object VideoRoomFuncUtils {

    /**
     * Returns the first match in group order, then item order, and skips groups whose funcList is
     * null. A null list or no match returns null.
     */
    fun findItemByType(list: List<FunctionGroup>?, itemType: Int): FunctionItem? {
        if (null == list) {
            return null
        }
        for (func in list) {
            if (null == func.funcList) {
                continue
            }
            for (fi in func.funcList) {
                if (getEffectiveItemType(fi) == itemType) {
                    return fi
                }
            }
        }
        return null
    }

    fun getEffectiveItemType(item: FunctionItem): Int {
        var itemType = item.itemType
        val otherData = item.otherData
        // The game id overrides itemType, so findItemByType matches play-list entries by game id.
        if (otherData is RoomPlayList && otherData.localData != null) {
            itemType = otherData.localData.id
        }
        return itemType
    }

    /**
     * Returns null when otherData is not a RoomPlayList or its localData is null.
     */
    fun getGameBean(fi: FunctionItem): GameBean? {
        return getRoomPlayList(fi)?.localData
    }

    fun getRoomPlayList(fi: FunctionItem): RoomPlayList? {
        return if (fi.otherData is RoomPlayList) {
            fi.otherData as RoomPlayList
        } else null
    }
}
