/*
 * Immutable, Serializable holder pairing a generic payload with a timestamp, uid and room id.
 */
package com.jaldavia.service.api.home.bean

import java.io.Serializable

data class ConnectDTO<T>(
    val custom: T,
    val timestamps: Long,
    val uid: Long,
    val roomId: Long
) : Serializable
