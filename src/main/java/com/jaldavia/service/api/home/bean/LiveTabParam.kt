/*
 * Pairs a tab id with optional string parameters so both can be serialized as one object.
 */
package com.jaldavia.service.api.home.bean

import java.io.Serializable

data class LiveTabParam (
    val tabId: Long,
    val params: MutableMap<String, String>? = null
): Serializable
