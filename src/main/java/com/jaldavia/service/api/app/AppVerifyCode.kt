/*
 * Serializable pair of a nullable verification code and its integer scene id.
 */
package com.jaldavia.service.api.app

import java.io.Serializable

data class AppVerifyCode(val code: String?, val sceneId: Int): Serializable
