/*
 * Serializable log event whose only field is an action string.
 */
package com.jaldavia.service.api.app.log

import java.io.Serializable

data class ThirdPartyGameAction(val action: String):Serializable
