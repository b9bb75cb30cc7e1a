/*
 * Holds default beauty values: an integer contrast of 50 and three float levels of 0.5.
 */
package com.jaldavia.service.api.live.beauty

object LiveBeautyOptions {
    const val DEFAULT_CONTRAST_VALUE = 50
    const val DEFAULT_SMOOTHNESS_LEVEL = 0.5f
    const val DEFAULT_LIGHTENING_LEVEL = 0.5f
    const val DEFAULT_REDNESS_LEVEL = 0.5f
}
