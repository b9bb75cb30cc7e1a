/*
 * Serializable record; needReTranslate sits in the body, so equals, copy and toString ignore it.
 */
package com.base.core.translate

import java.io.Serializable

data class Translation(
    val tagLanguage: String?,
    val original: String?,
    var text: String?,
    var showResult: Boolean
) : Serializable {
    var needReTranslate: Boolean = false
}
