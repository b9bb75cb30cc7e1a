/*
 * Immutable Serializable pair of an Int type and a String value.
 */
package com.jaldavia.service.api.room.bean

import java.io.Serializable

data class RandomPkResult(val type: Int, val value: String) : Serializable {
    /**
     * Unlike the generated data-class form, this wraps value in single quotes.
     */
    override fun toString(): String {
        return "RandomPkResult(type=$type, value='$value')"
    }
}
