/*
 * Holds the parts of a location looked up from an IP address, each nullable, and is Serializable.
 */
package com.jaldavia.service.api.user.bean

import java.io.Serializable

data class IpLocation(
        val city: String? = null,
        val continent: String? = null,
        val country: String? = null,
        val country_id: String? = null,
        val region: String? = null
) : Serializable
