/*
 * Contract for background blur settings: a mask file path and a blur strength value.
 */
package com.talvetra.doki.config

interface IBackgroundBlurConfig {
    val maskPath:String
    val blurStrength:Float
}
