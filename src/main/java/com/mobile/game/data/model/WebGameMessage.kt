/*
 * Carries one named action with its callback name and optional parameters; it is
 * Java-serializable, and omitted fields become empty strings or null.
 */
package com.mobile.game.data.model

import java.io.Serializable

data class WebGameMessage(
    val actionName: String = "",
    val callBackName: String = "",
    val actionParams: Map<String, Any?>? = null
) : Serializable
