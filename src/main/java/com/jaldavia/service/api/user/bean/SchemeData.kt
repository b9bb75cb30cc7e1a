/*
 * Serializable holder for one nullable route string; equality compares that string.
 */
package com.jaldavia.service.api.user.bean

import java.io.Serializable

data class SchemeData(
    val schemeRoute: String?
) : Serializable
