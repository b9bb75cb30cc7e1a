/*
 * Serializable single-field value holding a like count as an Int.
 */
package com.jaldavia.service.api.home.bean

import java.io.Serializable

data class DynamicsLike(
    val likeNum: Int
) : Serializable
