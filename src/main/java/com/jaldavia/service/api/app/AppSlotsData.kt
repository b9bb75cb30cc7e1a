/*
 * Holds one slot entry's user, reward and display fields as an immutable value that can be
 * serialized.
 */
package com.jaldavia.service.api.app

import java.io.Serializable

data class AppSlotsData(
    val avatar: String,
    val duration: Int,
    val gold: Long,
    val icon: String,
    val nick: String,
    val skipUri: String,
    val timestamps: Long,
    val type: Int,
    val uid: Long,
    val userNo: Long,
) : Serializable
