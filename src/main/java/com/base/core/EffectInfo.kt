/*
 * Mutable record pairing a key with an integer type and a string value.
 */
package com.base.core

import androidx.annotation.Keep

@Keep
data class EffectInfo(
        var key:String,
        var type:Int,
        var value:String,
) {
    override fun toString(): String {
        return "EffectInfo(key='$key', type=$type, value='$value')"
    }
}
