/*
 * Room helpers: one pair tracks whether a room's follow tip was already shown today, and another
 * filters couple mic info. The follow tips are kept in user-scoped local storage as a JSON object
 * that maps roomId to the start-of-today value as a string. The tip counts as shown only when the
 * stored value equals today's.
 */
package com.jaldavia.room.utils

import com.base.core.utils.StrUtils
import com.jaldavia.mobile.utils.DateUtils
import com.jaldavia.service.api.LocalStorageManager
import com.jaldavia.service.api.couple.CoupleOnMicInfo
import com.google.gson.Gson
import java.lang.reflect.Type
import java.util.LinkedHashMap

object RoomModuleUtils {

    /**
     * 是否已经显示过小红点
     */
    fun isFollowTipShown(roomId: String): Boolean {
        val jsonStr = LocalStorageManager.getUserStringOrDefault("tipsForFollowRoomOwner", "")
        // A null or empty stored string is treated as no map at all, so the tip reads as not
        // shown.
        val jsonStrTrue: String? =  if (jsonStr == null || StrUtils.isEmpty(jsonStr)) null else jsonStr
        if (jsonStrTrue != null) {
            // Gson parses the JSON object into a map. saveFollowTip stores the values as strings,
            // so they are compared as strings.
            val map = Gson().fromJson(jsonStr, Map::class.java as Type) as MutableMap<String,String>?
            if (map?.containsKey(roomId) == true) {
                // An entry saved on an earlier day no longer matches the start of today, so it
                // reads as not shown.
                return StrUtils.isEqual(map[roomId], DateUtils.getStartOfToday().toString())
            }
        }
        return false
    }

    /**
     * 保存本次已经显示过小红点气泡
     */
    fun saveFollowTip(roomId: String) {
        val map = mutableMapOf<String, String>()
        val startOfToday = DateUtils.getStartOfToday()
        val jsonStr = LocalStorageManager.getUserStringOrDefault("tipsForFollowRoomOwner", "")
        val jsonStrTrue: String? =  if (jsonStr == null || StrUtils.isEmpty(jsonStr)) null else jsonStr

        jsonStrTrue?.let {
            val mapTemp = Gson().fromJson(jsonStr, Map::class.java as Type) as MutableMap<String,String>?
            mapTemp?.forEach { entry ->
                val entryValue = entry.value
                // Only entries dated today are copied over, so older rooms are dropped on each
                // save. For example, stored {a: yesterday, b: today} plus saving c gives {b:
                // today, c: today}.
                if (StrUtils.isEqual(startOfToday.toString(), entryValue) ) {
                    map[entry.key] = entryValue
                }
            }
        }

        // Overwrites any existing entry for roomId.
        map[roomId] = startOfToday.toString()
        val json = Gson().toJson(map)

        LocalStorageManager.putUserString("tipsForFollowRoomOwner", json)
    }

    /**
     * 过滤cp用户信息
     */
    fun filterCoupled(coupleOnMickInfoMap: Map<Long, CoupleOnMicInfo>): Map<Long, CoupleOnMicInfo>? {
        // The result is keyed by info.uid, not by the input key. When two entries share a uid, the
        // later one wins. Order follows the input map's iteration order, and the method returns
        // null when no entry qualifies.
        val filteredList = mutableListOf<CoupleOnMicInfo>()
        coupleOnMickInfoMap.forEach {
            if (isCoupledUser(it.value)) {
                filteredList.add(it.value)
            }
        }

        val map = LinkedHashMap<Long, CoupleOnMicInfo>()
        filteredList.forEach { info ->
            map[info.uid] = info
        }
        return if (map.isEmpty() ) null else map
    }

    private fun isCoupledUser(couple: CoupleOnMicInfo): Boolean {
        // Both the relation type and the relation id must be positive, so a zero in either one
        // excludes the entry.
        if (couple.relationType > 0 && couple.relationId > 0) {
            return true
        }
        return false
    }
}
