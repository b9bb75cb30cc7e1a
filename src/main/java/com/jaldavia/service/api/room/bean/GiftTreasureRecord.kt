/*
 * Holds one gift treasure's fixed ids and timestamps, plus countdown state held in var fields that
 * can be updated in place.
 */
package com.jaldavia.service.api.room.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GiftTreasureRecord(
    val countdownEndTime: Long,
    val countdownStartTime: Long,
    val id: String,
    val receiveEndTime: Long,
    val sendUid: Long,
    var isRunning: Boolean = false,/*是否已开始倒计时*/
    var timeStage: Int,
    var isGet: Boolean = false,/*是否已经领取*/
    var time: Int /*时间倒计时*/
) : Parcelable
