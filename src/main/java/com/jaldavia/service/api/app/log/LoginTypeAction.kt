/*
 * Serializable login log event; msg defaults to empty when it is not given.
 */
package com.jaldavia.service.api.app.log

import java.io.Serializable

data class LoginTypeAction(val action: String, val enter_type: Int, val msg: String = ""):Serializable
