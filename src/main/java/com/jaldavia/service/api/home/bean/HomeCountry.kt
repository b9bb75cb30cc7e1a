/*
 * Serializable country record whose hasBeenSet flag changes its equals and hashCode.
 */
package com.jaldavia.service.api.home.bean

import java.io.Serializable

data class HomeCountry(
    val abbreviation: String,
    val country: String,
    var hasBeenSet: Boolean,
) : Serializable
