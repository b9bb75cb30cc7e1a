/*
 * Holds the same two optional color-text settings, with the id declared first.
 */
package com.base.core.user.bean

import java.io.Serializable

data class MedalsMap(
    var colorId: ColorTextItem? = null,
    var colorNick: ColorTextItem? = null
) : Serializable
