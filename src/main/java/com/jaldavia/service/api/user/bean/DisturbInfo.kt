/*
 * Holds a uid with a nullable message count and type.
 */
package com.jaldavia.service.api.user.bean

import java.io.Serializable

data class DisturbInfo(
        var uid:Long,
        var msgNum:Int?,
        var type: Int?): Serializable{
    /**
     * Prints without uid or class name.
     */
    override fun toString(): String {
        return "(msgNum=$msgNum, type=$type)"
    }
}
