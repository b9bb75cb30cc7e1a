/*
 * Pairs a no-disturb type code with a nullable title and a choose flag that defaults to false.
 */
package com.jaldavia.service.api.user.bean

import java.io.Serializable

data class DistrictBean(var noDisturbType:Int,
        var choose:Boolean=false,
       var title:String?):Serializable{
    override fun toString(): String {
        return "DistrictBean(noDisturbType=$noDisturbType, choose=$choose, title=$title)"
    }
}
