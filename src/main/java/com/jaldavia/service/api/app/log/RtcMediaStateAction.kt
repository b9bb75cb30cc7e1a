/*
 * Serializable log event carrying an action with integer code and state.
 */
package com.jaldavia.service.api.app.log

import java.io.Serializable

data class RtcMediaStateAction(val action: String, val code: Int, val state: Int):Serializable
