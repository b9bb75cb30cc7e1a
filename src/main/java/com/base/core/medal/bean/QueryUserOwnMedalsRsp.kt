/*
 * Response with a user's owned medals, possibly null, plus worn count.
 */
package com.base.core.medal.bean

import java.io.Serializable

data class QueryUserOwnMedalsRsp(
    val list: List<Medal>? = null,
    val woreNum: Int,
    val uid: Long
) : Serializable
