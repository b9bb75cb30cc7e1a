/*
 * Request body holding a language and some text; either may be null.
 */
package com.jaldavia.service.api.translate.model

import java.io.Serializable

data class TranslateRequest(
    val language: String?,
    val text: String?
) : Serializable
