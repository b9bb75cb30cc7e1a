/*
 * Serializable record pairing an optional Attachment with a skip type and URL.
 */
package com.jaldavia.mobile.ui.web

import java.io.Serializable

data class WebCaptcha(
    val attachment: Attachment?,
    val skipType: Int,
    val skipUrl: String
) :Serializable
