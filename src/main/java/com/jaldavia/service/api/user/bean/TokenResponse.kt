/*
 * Every field is nullable and mutable, and the snake_case names match OAuth 2.0 token-reply keys,
 * so success and error fields can each stay null.
 */
package com.jaldavia.service.api.user.bean

import java.io.Serializable

data class TokenResponse(
        var access_token: String? = null,
        var token_type: String? = null,
        var expires_in: Int? = null,
        var refresh_token: String? = null,
        var scope: String? = null,
        var error: String? = null,
        var error_description: String? = null
) :Serializable
