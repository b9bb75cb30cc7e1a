package com.jaldavia.service.api.room.bean;

import android.os.CountDownTimer;

/**
 * A seat's countdown: whether it is running and the timer that drives it.
 */
public class ChairTime {
    private boolean state;
    private CountDownTimer timer;

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public CountDownTimer getTimer() {
        return timer;
    }

    public void setTimer(CountDownTimer timer) {
        this.timer = timer;
    }
}
