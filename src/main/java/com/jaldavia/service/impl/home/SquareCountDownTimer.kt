/*
 * Counts down in one-second ticks and broadcasts the remaining whole seconds as
 * HomeEvent.OnSquareTimeChange, ending with 0 from onFinish.
 */
package com.jaldavia.service.impl.home

import android.os.CountDownTimer

import com.jaldavia.service.api.home.HomeEvent
import com.dalvenix.core.CoreUtils

class SquareCountDownTimer(millisInFuture: Long): CountDownTimer(millisInFuture, 1000L) {

    override fun onFinish() {
        CoreUtils.send(HomeEvent.OnSquareTimeChange(0))
    }

    override fun onTick(millisUntilFinished: Long) {
        // Integer division rounds down, so 2500 ms left reports 2 seconds.
        val tick = (millisUntilFinished / 1000).toInt()
        CoreUtils.send(HomeEvent.OnSquareTimeChange(tick))
    }

}
