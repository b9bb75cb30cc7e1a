/*
 * Serializable generic wrapper that carries a payload of any type alongside two integers.
 */
package com.jaldavia.service.api.home.bean

import java.io.Serializable

data class ConnectData<T>(
    val data: T,
    val first: Int,
    val second: Int
) : Serializable
