/*
 * Parcelable turntable game snapshot. Server times (curTime, startTime, resultsDisplayTime) are
 * compared after subtracting the local elapsed time since localRecordTime, so the checks stay
 * correct as the snapshot ages.
 */
package com.jaldavia.service.api.prize.bean

import android.os.Parcelable
import android.os.SystemClock
import androidx.annotation.Keep
import com.dalvenix.core.log.L
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class TurntableGameInfo(
        val createTime: Long = 0,
        var curTime: Long = 0,
        val entranceFee: Int = 0,
        val id: Long = 0,
        val participateMaxNum: Int = 0,
        val participateMinNum: Int = 0,
        val resultsDisplayTime: Long = 0,
        val roomId: Long = 0,
        val startTime: Long = 0,
        var status: Int = 0,
        var winRate: Float = 1f,
        val joinRecords: List<TurntableGameJoinRecord>? = null,
        val winInfo: TurntableWinnerInfo? = null,
        // 计算开奖/参与倒计时时需要记录本地时间进行计算
        var localRecordTime: Long = SystemClock.elapsedRealtime()
) : Parcelable {

    /**
     * Only status 2 counts as not existing.
     */
    fun isTurntableGameExisted() = status != 2

    fun isGameCountDowning(): Boolean {
        val cur = curTime
        val start = startTime
        val create = createTime

        // Remaining seconds is (start - cur), minus the local milliseconds since recording,
        // divided by 1000. For example, 10000 ms minus 4000 ms elapsed gives 6.
        val cdTime = (start - cur - (SystemClock.elapsedRealtime() - localRecordTime)) / 1000

        // A createTime of 0 means no countdown at all.
        return create != 0L && cur < start && cdTime > 0L
    }

    fun isGameDrawing(): Boolean {
        // This is a coarse whole-second check first; the elapsed-adjusted delta then decides.
        var isDrawing = curTime / 1000 <= resultsDisplayTime / 1000
        if (isDrawing) {
            val deltaTime =
                    (resultsDisplayTime - curTime - (SystemClock.elapsedRealtime() - localRecordTime)) / 1000
            L.d("is game drawing delta time: $deltaTime")
            isDrawing = deltaTime > 0
        }

        L.d("is game drawing: $isDrawing")
        return isDrawing
    }
}
