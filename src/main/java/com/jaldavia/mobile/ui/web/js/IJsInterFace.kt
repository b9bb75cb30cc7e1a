/*
 * Lifecycle hooks the hosting screen forwards to each game's JavaScript bridge object.
 */
package com.jaldavia.mobile.ui.web.js

/**
 * desc: js interface
 */
interface IJsInterFace {
    fun onPageChanged(position: Int)
    fun release()
    fun onResume()
}
