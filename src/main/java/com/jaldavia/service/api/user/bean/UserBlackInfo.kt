/*
 * Holds a list of UserBaseInfo entries alongside the integer hasMore and pageNum fields.
 */
package com.jaldavia.service.api.user.bean

import androidx.annotation.Keep

@Keep
data class UserBlackInfo(val hasMore: Int, val pageNum: Int, val vos: List<UserBaseInfo>)
