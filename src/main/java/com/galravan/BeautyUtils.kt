/*
 * Holds one shared, mutable map from Int keys to Float default values.
 */
package com.galravan

import java.util.HashMap

class BeautyUtils {
    companion object {
        var newBeautyDefaultValue: HashMap<Int, Float> = hashMapOf<Int, Float>()
    }
}
