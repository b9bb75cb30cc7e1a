/*
 * Lets a filter accept an IBackgroundBlurConfig and apply its background blur settings.
 */
package com.talvetra.doki.filter.basic

import com.talvetra.doki.config.IBackgroundBlurConfig

interface BackgroundBlurInterface {
    fun applyBackgroundBlurConfig(config: IBackgroundBlurConfig)
}
