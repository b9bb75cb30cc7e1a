/*
 * Declares a single float intensity setter for skin whitening implementers.
 */
package com.talvetra.doki.filter.basic

interface SkinWhiteningInterface {

    fun setIntensity(intensity: Float)
}
