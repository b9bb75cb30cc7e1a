/*
 * Holds a popup flag and a scheme route string.
 */
package com.jaldavia.service.api.home.bean

import com.google.errorprone.annotations.Keep

@Keep
data class HomeGameStatus(
    val isPopups: Boolean,
    val schemeRoute: String,
) {
    /**
     * Quotes schemeRoute in single quotes, unlike the default data class output.
     */
    override fun toString(): String {
        return "HomeGameStatus(isPopups=$isPopups, schemeRoute='$schemeRoute')"
    }
}
