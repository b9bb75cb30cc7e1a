/*
 * Holds the turntable draw state as mutable fields: participant counts, coin total, user list and
 * flags, with equality and hashing over every field.
 */
package com.jaldavia.service.api.prize.bean

data class TurntableBean(
    var isDraw: Boolean,
    var numberPeople: Int,
    var state: Int,
    var totalCoins: Int,
    var totalPeople: Int,
    var usersInfoList: ArrayList<TurntableInfo.UsersInfoListBean>,
    var isRunning: Boolean,
    var isShow: Boolean,
    var isShrink: Boolean,
    var isCreate: Boolean,
    var isStart: Boolean,
    var ticket: Long
)
