/*
 * Pairs an effect name with a mutable integer value and an optional path.
 */
package com.jaldavia.service.api.live.beauty

import java.io.Serializable

data class BeautyEffectValue(
    val effectName: String,
    var effectValue: Int,
    var path: String? = null
) : Serializable {
    /**
     * Quotes effectName, unlike the generated data-class form; a null path prints as null.
     */
    override fun toString(): String {
        return "BeautyEffectValue(effectName='$effectName', effectValue=$effectValue, path=$path)"
    }
}
