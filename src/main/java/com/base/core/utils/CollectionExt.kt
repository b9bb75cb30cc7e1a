package com.base.core.utils

/**
 * Returns null both when the key is absent and when its value is not a String.
 */
fun Map<String, Any>.getStrFromAny(key: String): String? {
    return if (this.containsKey(key) && get(key) is String) get(key) as String else null
}

/**
 * The element at index, or null when the list is null or the index is out of range.
 */
fun <T> List<T>?.safeEle(index: Int): T? {
    return if (this != null && index >= 0 && index < size) get(index) else null
}

@JvmName("safeEleOf")
fun <T> safeEle(list: List<T>?, index: Int): T? = list.safeEle(index)
