/*
 * Serializable pair of an action name and an integer state.
 */
package com.jaldavia.service.api.app.log

import java.io.Serializable

data class AppConfigAction(
    val action: String,
    val state: Int
) : Serializable
