/*
 * Data holder with an action name, a callback function name and an optional map of parameters.
 */
package com.common.funGameSdk.core.web

import androidx.annotation.Keep

@Keep
data class NativeToWebMessage(val actionName: String = "",
                         val callBackName: String = "",
                         val actionParams: Map<String, Any>? = null
){
}
