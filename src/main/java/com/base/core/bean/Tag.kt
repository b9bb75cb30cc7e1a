/*
 * Serializable tag with display text, optional language data, and a separate value.
 */
package com.base.core.bean

import com.base.core.im.custom.bean.message.LanguageBean
import java.io.Serializable

data class Tag(
    val text: String? = null,
    val textLanguage: LanguageBean? = null,
    val value: String? = null
) : Serializable
