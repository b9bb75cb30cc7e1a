/*
 * Carries one snapshot of a room's state as a Serializable value: lianMai flags, PK and placement
 * states, the waiting queue, seat users and an optional game route. equals and hashCode are
 * written by hand over the same fifteen fields. Two snapshots are equal exactly when every field
 * matches, and equal snapshots always hash alike. toString shows only part of the fields.
 */
package com.jaldavia.service.api.room.bean

import com.jaldavia.service.api.home.bean.TpGameRoute
import com.dalvenix.core.util.DontProguardClass
import java.io.Serializable

/**
 * hasWaitingLianMai, waitingLianMaiNumber and inRoom are var and take part in equals and hashCode.
 * Changing one of them on an instance already stored in a HashSet, or used as a HashMap key,
 * leaves that instance filed under its old hash.
 */
@DontProguardClass
data class RoomState(val hasHomeownerLianMai: Boolean,
                     val hasTurntable: Boolean,  //true底部显示转盘
                     val hasPk : Boolean, //PK进行中，底部显示pk相关
                     val roomState: Int,
                     val lianMaiUid: Long,
                     var hasWaitingLianMai: Boolean,//等待上麦中
                     var waitingLianMaiNumber: Int,//等待上麦人数
                     val lianMaiAvatar: String,
                     val lianMaiType: Int,
                     val maiWeiUsers : List<LianMaiUser>,
                     var inRoom : Boolean,                 //true表示在直播间
                     val rivalRoomPkState: Int,    //PK对方状态
                     val afterState: Int,    //安置状态
                     val roomPkState : Int, //PK状态
                     val roomGameInfo: TpGameRoute?
) : Serializable{

    override fun equals(other: Any?): Boolean{

        if (this === other) return true
        // Any other type, including null, returns false here.
        if (other !is RoomState ) return false

        if (hasHomeownerLianMai != other.hasHomeownerLianMai) {
            return false
        }

        if (hasTurntable != other.hasTurntable) {
            return false
        }

        if (hasPk != other.hasPk) {
            return false
        }

        if(roomState != other.roomState ){
            return false
        }

        if (lianMaiUid != other.lianMaiUid)  {
            return false
        }

        if(hasWaitingLianMai != other.hasWaitingLianMai){
            return false
        }

        if (waitingLianMaiNumber != other.waitingLianMaiNumber) {
            return false
        }

        if (lianMaiAvatar != other.lianMaiAvatar) {
            return false
        }

        if(lianMaiType != other.lianMaiType){
            return false
        }

        // List equality needs the same size and order, and each LianMaiUser is compared by its own
        // equals.
        if(maiWeiUsers != other.maiWeiUsers ){
            return false
        }

        if(inRoom != other.inRoom ){
            return false
        }

        if(rivalRoomPkState != other.rivalRoomPkState ){
            return false
        }

        if(afterState != other.afterState ){
            return false
        }

        if(roomPkState != other.roomPkState ){
            return false
        }

        // Two null game routes count as equal; otherwise TpGameRoute's equals decides.
        if(roomGameInfo != other.roomGameInfo ){
            return false
        }
        return true


    }

    override fun hashCode(): Int {
        // This is a 31-based fold over the fields in the same order as equals, and Int overflow
        // simply wraps. With Boolean hashes 1231 for true and 1237 for false, hasHomeownerLianMai
        // true gives 1231, then hasTurntable false gives 31*1231+1237 = 39398.
        var result = hasHomeownerLianMai.hashCode()
        result = 31 * result + hasTurntable.hashCode()
        result = 31 * result + hasPk.hashCode()
        result = 31 * result + roomState.hashCode()
        result = 31 * result + lianMaiUid.hashCode()
        result = 31 * result + hasWaitingLianMai.hashCode()
        result = 31 * result + waitingLianMaiNumber.hashCode()
        result = 31 * result + lianMaiAvatar.hashCode()
        result = 31 * result + lianMaiType.hashCode()
        result = 31 * result + maiWeiUsers.hashCode()
        result = 31 * result + inRoom.hashCode()
        result = 31 * result + rivalRoomPkState.hashCode()
        result = 31 * result + afterState.hashCode()
        result = 31 * result + roomPkState.hashCode()
        // A null route adds 0.
        result = 31 * result + (roomGameInfo?.hashCode() ?: 0)
        return result
    }

    /**
     * Omits roomState, maiWeiUsers, inRoom and the PK and afterState values, so two unequal states
     * can print the same.
     */
    override fun toString(): String {
        return "RoomState(hasHomeownerLianMai=$hasHomeownerLianMai, hasTurntable=$hasTurntable, hasPk=$hasPk, lianMaiUid=$lianMaiUid, hasWaitingLianMai=$hasWaitingLianMai, waitingLianMaiNumber=$waitingLianMaiNumber, lianMaiAvatar='$lianMaiAvatar', lianMaiType=$lianMaiType), roomGameInfo=$roomGameInfo"
    }
}
