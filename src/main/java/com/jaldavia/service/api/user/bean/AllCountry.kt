/*
 * Serializable country entry with full and short names, an optional flag, and a mutable choose
 * flag that starts false.
 */
package com.jaldavia.service.api.user.bean

import java.io.Serializable

data class AllCountry(var flag: String? = null,
                      var fullName: String,
                      var shortName: String,
                      var choose: Boolean = false) : Serializable
