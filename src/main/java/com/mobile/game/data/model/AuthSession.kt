/*
 * Login session returned by auth, Serializable so it can be passed as one object.
 */
package com.mobile.game.data.model

import java.io.Serializable

data class AuthSession(
    val app_id: String?,
    val expire_time: Long,
    val open_id: String?,
    val token: String?
) : Serializable
