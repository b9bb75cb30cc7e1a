/*
 * Holds an avatar, a nullable book list and a count; count defaults to zero and is set separately,
 * so nothing ties it to the list's size.
 */
package com.jaldavia.service.api.user.bean.rsp

import androidx.annotation.Keep

import com.jaldavia.service.api.user.bean.UserIllustratedInfo

@Keep
data class UserIllustratedBookRsp(
    val avatar: String?,
    val bookList: List<UserIllustratedInfo>?,
    val count: Int = 0
)
