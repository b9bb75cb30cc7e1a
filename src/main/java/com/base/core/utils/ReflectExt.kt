/*
 * Copies an object's declared field values into a map keyed by field name, keeping only values of
 * type E.
 */
package com.base.core.utils

import java.lang.reflect.AccessibleObject
import java.lang.reflect.Field

/**
 * 将对象转成map
 */
inline fun <reified T, reified E> T.toFields(): MutableMap<String, E> {
    val map = mutableMapOf<String, E>()

    // Fields come from the compile-time type T, not the runtime class.
    val declaredSuperClass = T::class.java.superclass
    val declaredFields = T::class.java.declaredFields
    val declaredSuperFields: Array<out Field> = declaredSuperClass?.declaredFields ?: emptyArray<Field>()

    if (declaredFields.isNotEmpty()) {
        AccessibleObject.setAccessible(declaredFields, true)

        AccessibleObject.setAccessible(declaredSuperFields, true)

        declaredFields.forEach {
            val key = it.name

            val value = it.get(this)

            // Reified E makes this check real; null values pass only when E is nullable.
            if (value is E) {
                map[key] = value
            }
        }
    }

    return map
}
