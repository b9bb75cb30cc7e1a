/*
 * Immutable record of keyboard or function-panel pop state and height change.
 */
package com.jaldavia.service.api.im

data class IMInputLayoutPopEvent(
    val popSoftKeyboard: Boolean,
    val popFuncView: Boolean,
    val heightDelta : Int
)
