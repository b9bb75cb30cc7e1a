/*
 * Holds one user's couple display data for a mic seat. @Parcelize generates the Parcelable code,
 * so the object can travel in Android Bundles and Intents.
 */
package com.jaldavia.service.api.couple

import android.os.Parcelable
import com.base.core.user.bean.ColorTextItem
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CoupleOnMicInfo(
    var cpLevel: Int = 0, // cp等级
    var cpMicFrameUrl: String? = null, // cp座位框动图
    val uid: Long = 0, // 数字; 用户uid
    val relationId: Long = 0, // 数字; 用户relationId
    var relationType: Int = 0, // 用户cp状态
    var level: Long = 0, // 数字; cp等级
    var showWave: Int = 0, // 是否展示波动动图
    var waveUrl: String? = null, // 波动动图
    var colorNick: ColorTextItem? = null, //彩色昵称
    var tokenGift: String? = null, //礼物图标和个数
) : Parcelable {

    /**
     * True only when showWave is exactly 1 and waveUrl is not null. For example, a flag of 2, or a
     * flag of 1 with a null URL, both give false.
     */
    fun isShowWave(): Boolean {
        return showWave == 1 && waveUrl != null
    }
}
