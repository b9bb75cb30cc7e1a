/*
 * Declares a single callback that receives an IQualityConfig to apply.
 */
package com.talvetra.doki.filter.basic

import com.talvetra.doki.config.IQualityConfig

interface QualityAdjustInterface {

    fun applyQualityConfig(config: IQualityConfig)
}
