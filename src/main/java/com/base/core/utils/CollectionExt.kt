package com.base.core.utils

/**
 * Returns null both when the key is absent and when its value is not a String.
 */
fun Map<String, Any>.getStrFromAny(key: String): String? {
    return if (this.containsKey(key) && get(key) is String) get(key) as String else null
}
