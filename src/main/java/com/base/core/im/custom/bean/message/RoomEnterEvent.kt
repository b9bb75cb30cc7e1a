/*
 * Carries a user's coloured entry text and uid; uid defaults to 0.
 */
package com.base.core.im.custom.bean.message

import com.base.core.user.bean.ColorTextVo

data class RoomEnterEvent (
        val colorTextVo: ColorTextVo? = null,
        val uid: Long = 0
)
