/*
 * Holds a nullable list of bright image strings.
 */
package com.jaldavia.service.api.user.bean

import androidx.annotation.Keep

@Keep
data class ExtIllustratedBookInfo(var brightImageList: List<String>?) {
    override fun toString(): String {
        return "ExtIllustratedBookInfo(brightImageList=$brightImageList)"
    }
}
