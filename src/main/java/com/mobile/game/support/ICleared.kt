/*
 * Declares an onCleared hook for releasing resources; its default body does nothing.
 */
package com.mobile.game.support

/**
 * 资源清除
 */
interface ICleared {

    fun onCleared() {}

}
