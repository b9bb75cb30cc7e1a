package com.jaldavia.service.api.couple

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * Parcelize writes every constructor property into the parcel, so adding fields changes its
 * layout; only cpNick has a default.
 */
@Parcelize
data class CoupleSweetInfo(
    val avatar: String,//头像,
    val cpAvatar: String,//cp的头像,
    val cpId: Long,//cpId,
    val cpNo: Long,//cp号,
    val cpDay: Int,//cp在一起的天数,
    val cpLevel: Int,//cp等级,
    val cpNick: String = "",//cp的昵称,
    val cpSweetHouseType: Int,//cp蜜语屋类型,
    val cpSweetHouseUrl: String,//cp蜜语屋的url
    val cpUid: Long,//cpUid,
    val isLock: Boolean,//是否锁定,
    val needSweetPoints: Long,//升级需要的蜜语点,
    val nextLevelSweetPoints: Long,//可升到下一等级的蜜语点,
    val nick: String,//昵称,
    val sweetPoints: Long,//蜜语点,
    val uid: Long//uid
):Parcelable
