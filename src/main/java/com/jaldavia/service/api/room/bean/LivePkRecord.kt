/*
 * Summary of past PKs: income, Record list, totalGames, winField and winningReta as a Float.
 */
package com.jaldavia.service.api.room.bean

import java.io.Serializable

data class LivePkRecord(
    val income: Long,
    val records: List<Record>,
    val totalGames: Int,
    val winField: Int,
    val winningReta: Float
) : Serializable
