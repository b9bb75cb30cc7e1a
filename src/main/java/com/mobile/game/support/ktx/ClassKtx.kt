/*
 * Reflection helpers for creating instances and reading generic type arguments.
 */
package com.mobile.game.support.ktx

import java.lang.reflect.ParameterizedType

inline fun <reified T> classInstance(): T {
    return T::class.java.newInstance()
}

@Suppress("UNCHECKED_CAST")
fun <T> Any.clazz(position: Int = 0): Class<T> {
    // Throws ClassCastException unless the receiver's direct superclass is parameterized; position
    // indexes its type arguments.
    val type = javaClass.genericSuperclass as ParameterizedType
    return type.actualTypeArguments[position] as Class<T>
}

inline fun <reified T> getGenericTypeClass(): Class<T> {
    return T::class.java
}
