/*
 * Wraps a nullable list of no-disturb type codes, which is null by default.
 */
package com.jaldavia.service.api.user.bean

import java.io.Serializable
import java.util.ArrayList

data class DisturbSiteInfo(var noDisturbType: ArrayList<Int>? = null): Serializable{
    override fun toString(): String {
        return "(noDisturbType=$noDisturbType)"
    }
}
