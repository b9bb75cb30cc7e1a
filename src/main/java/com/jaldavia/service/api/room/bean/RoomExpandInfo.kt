/*
 * Parcelable room settings; the Parcelize-generated code writes each constructor field into a
 * Parcel, and most fields are mutable vars.
 */
package com.jaldavia.service.api.room.bean

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Suppressed because Parcelize generates the CREATOR.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class RoomExpandInfo(
    var isScreenshot: Boolean?,//是否允许截图
    var screenLiveSwitch: Int?,//是否拥有直播推流权限
    var screenshotSwitch: Int?,//截图开关
    var videoFrameRate: Int=0,//视频帧率
    var hiSwitch: Int=0,
    var videoQuality: Int=0,//视频质量
    val videoResolutionList: List<RoomQualityInfo>?,//视频分辨率
    val notShowGameNotice: Int=0, //不弹窗游戏警示页 0-> 弹窗， 1->不弹窗
    val bossMaxPrice:Long=0,//飙麦规则最大飙价
    val bossMinPrice:Long=0,//飙麦规则最小飙价
    var canEditGoldSkin:Int=0,
    var micCondition: Int=0 //麦上条件
) : Parcelable {
    /**
     * Any value other than 1, such as the default 0 or 2, shows the notice.
     */
    val isShowGameNotice: Boolean
        get() = notShowGameNotice != 1

    // 只输出部分字段
    override fun toString(): String {
        // Leaves out hiSwitch, both price limits, notShowGameNotice, canEditGoldSkin and
        // micCondition.
        return "RoomExpandInfo(isScreenshot=$isScreenshot, screenLiveSwitch=$screenLiveSwitch, screenshotSwitch=$screenshotSwitch, videoFrameRate=$videoFrameRate, videoQuality=$videoQuality, videoResolutionList=$videoResolutionList)"
    }
}
