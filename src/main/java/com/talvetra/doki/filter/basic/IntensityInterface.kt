/*
 * One method passes a strength value to whatever implements it.
 */
package com.talvetra.doki.filter.basic

/**
 * 强度调整的接口
 */
interface IntensityInterface {

    fun applyIntensity( intensity : Float )

}
