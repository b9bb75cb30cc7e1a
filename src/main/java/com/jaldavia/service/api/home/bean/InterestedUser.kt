/*
 * Serializable user record whose color styling comes from an optional ColorTextVo.
 */
package com.jaldavia.service.api.home.bean

import com.base.core.user.bean.ColorTextItem
import com.base.core.user.bean.ColorTextVo
import java.io.Serializable

data class InterestedUser(
    val avatar: String?,
    val nick: String?,
    val uid: Long,
    val colorTextVo: ColorTextVo? = null
): Serializable {
    /**
     * Read through colorTextVo on each access, so it is null whenever colorTextVo is null, its
     * default.
     */
    val colorId: ColorTextItem?
        get() = colorTextVo?.colorId
    val colorNick: ColorTextItem?
        get() = colorTextVo?.colorNick
}
