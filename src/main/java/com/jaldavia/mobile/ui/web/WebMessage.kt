/*
 * Holds an action name, a callback name and an optional parameter map, which default to empty
 * strings and null. @Keep keeps shrinking tools from removing or renaming the class.
 */
package com.jaldavia.mobile.ui.web

import androidx.annotation.Keep

@Keep
data class WebMessage(
    val actionName: String = "",
    val callBackName: String = "",
    val actionPramas: Map<String, Any>? = null
) {
    override fun toString(): String {
        return "WebMessage(actionName='$actionName', callBackName='$callBackName', actionPramas=$actionPramas)"
    }
}
