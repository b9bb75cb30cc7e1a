/*
 * Serializable guild record combining identifiers, names, avatar, anchor count, a state code and
 * two integer income totals; no field is nullable.
 */
package com.jaldavia.service.api.user.bean

import java.io.Serializable

data class GuildInfo(
    val agencyCode: String,
    val avatar: String,
    val incomeMonth: Int,
    val incomeToday: Int,
    val nick: String, //boss nick
    val numberAnchors: Int,
    val state: Int,//0 特牛 1 signin, 3 sign up
    val uid:Long,
    val userNo: Long,
    val yourName: String,
    ):Serializable
