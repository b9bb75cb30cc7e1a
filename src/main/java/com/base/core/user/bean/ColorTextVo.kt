/*
 * Serializable holder for optional nick and id color-text settings.
 */
package com.base.core.user.bean

import java.io.Serializable

data class ColorTextVo(
    var colorNick: ColorTextItem? = null,
    var colorId: ColorTextItem? = null
) : Serializable
