/*
 * Serializable pairing of room id and user id with optional user details.
 */
package com.jaldavia.service.api.home.bean

import java.io.Serializable

data class HomeInterestedData(
    val roomId: Long,
    val uid: Long,
    val user: InterestedUser?
) : Serializable
