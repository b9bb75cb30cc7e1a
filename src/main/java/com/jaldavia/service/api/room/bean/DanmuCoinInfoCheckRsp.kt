/*
 * Serializable reply carrying a coin balance and a per-bullet coin cost.
 */
package com.jaldavia.service.api.room.bean

data class DanmuCoinInfoCheckRsp(
    //用户钻石余额
    val coins: Long,

    val coinsCostBullet: Long
):java.io.Serializable
