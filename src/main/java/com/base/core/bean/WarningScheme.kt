/*
 * Serializable wrapper holding one nullable, mutable route string.
 */
package com.base.core.bean

import java.io.Serializable

data class WarningScheme(
    var schemeRoute: String? = null
) : Serializable
