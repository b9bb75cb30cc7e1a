/*
 * Tracks, per list position, whether the item was visible at the last check and which positions
 * have been counted as exposed since the last clear. A driver calls updateExposure for each
 * checked position and then dispatchExpose, and subclasses decide how the collected positions are
 * reported and which views are ignored.
 */
package com.jaldavia.mobile.utils.expose

import android.view.View

abstract class ExposeHandler {
    val exposedPositions = mutableListOf<Int>()

    private val visibleStates = HashMap<Int, Boolean>()

    abstract fun onExposed(posList: List<Int>)

    abstract fun dispatchExpose()

    open fun shouldSkip(view: View): Boolean = false

    open fun onStateChanged(state: Int) {}

    open fun canExpose(): Boolean = true

    /**
     * Does nothing while canExpose is false. With checkLastTime set, a position is recorded only
     * on a change from hidden to visible. A hidden result removes the position from the pending
     * list, so it can be recorded again when it reappears.
     */
    fun updateExposure(position: Int, visible: Boolean, checkLastTime: Boolean) {
        if (!canExpose()) {
            return
        }

        if (visible) {
            // checkLastTime 为真时，仅在上次不可见的情况下才记录曝光
            if (checkLastTime) {
                val lastTimeVisible = visibleStates[position] ?: false
                if (!lastTimeVisible && !exposedPositions.contains(position)) {
                    exposedPositions.add(position)
                }
            } else if (!exposedPositions.contains(position)) {
                exposedPositions.add(position)
            }

            visibleStates[position] = true
        } else {
            exposedPositions.remove(position)
            visibleStates[position] = false
        }
    }

    fun clearExposed() {
        exposedPositions.clear()
    }

    /**
     * Unlike clearExposed, this also forgets visibility, so every item on screen counts as newly
     * shown at the next check.
     */
    fun reset() {
        exposedPositions.clear()
        visibleStates.clear()
    }
}
