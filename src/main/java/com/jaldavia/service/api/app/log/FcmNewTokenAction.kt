/*
 * Serializable value that pairs an action label with a token string.
 */
package com.jaldavia.service.api.app.log

import java.io.Serializable

data class FcmNewTokenAction(
        val action: String,
        val token: String
): Serializable
