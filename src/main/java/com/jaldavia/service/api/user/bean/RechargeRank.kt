/*
 * Carries one recharge leaderboard response: server and settlement timestamps, the caller's own
 * entry, and the top entries.
 */
package com.jaldavia.service.api.user.bean

import java.io.Serializable

/**
 * myRankInfo and timeList may be null; rankVoList is never null.
 */
data class RechargeRank(
    /**
     * 当前服务器时间戳
     */
    val currentTimestamp: Long,
    /**
     * 结算时间戳，如果当前服务器时间戳比排行榜结算时间戳小说明正在排行榜结算中，客户端弹框提示稍等刷新再看
     */
    val endTimestamp: Long,
    /**
     * 我的排行数据
     * 如果达到10名前和互动数量，按照当前所在榜单信息返回
     * 如果没有的话，从DB中取上次拉取的数据没有就为null
     */
    val myRankInfo: RechargeRankBean?,
    /**
     * 充值排行前10名数据
     */
    val rankVoList: List<RechargeRankBean>,
    val timeList: List<String>?,
    val orderNum: Int,

) : Serializable
