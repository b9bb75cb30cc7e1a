/*
 * Java-serializable pair of an error number and its error message.
 */
package com.jaldavia.service.api.room.bean

import java.io.Serializable

data class ResData(
    val errmsg: String,
    val errno: Int
) : Serializable
