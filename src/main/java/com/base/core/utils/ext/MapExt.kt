package com.base.core.utils.ext

import android.os.Bundle
import java.io.Serializable

/**
 * The map as a Bundle: strings, numbers and booleans keep their type, other serializable values
 * go in as they are, anything else as its text.
 */
fun Map<String, Any?>.toSimpleBundle(): Bundle {
    val bundle = Bundle()
    for ((key, value) in this) {
        when (value) {
            null -> {}
            is String -> bundle.putString(key, value)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Boolean -> bundle.putBoolean(key, value)
            is Double -> bundle.putDouble(key, value)
            is Float -> bundle.putFloat(key, value)
            is Serializable -> bundle.putSerializable(key, value)
            else -> bundle.putString(key, value.toString())
        }
    }
    return bundle
}
