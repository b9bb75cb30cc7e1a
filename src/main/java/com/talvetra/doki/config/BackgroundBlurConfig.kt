/*
 * Supplies constant background-blur settings through getters: a fixed mask path and a strength of
 * 0.6.
 */
package com.talvetra.doki.config

class BackgroundBlurConfig:IBackgroundBlurConfig {
    override val maskPath: String
        get() = ""
    override val blurStrength: Float
        get() = 0.6f
}
