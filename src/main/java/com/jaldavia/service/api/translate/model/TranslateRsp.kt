/*
 * Translation reply with a single text field that defaults to null.
 */
package com.jaldavia.service.api.translate.model

import java.io.Serializable

data class TranslateRsp(
    val text: String? = null
) : Serializable
