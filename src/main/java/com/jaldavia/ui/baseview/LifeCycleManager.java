/*
 * Holds an int state, starting at 1000, and answers lifecycle queries by range checks on it;
 * setDestroyed is the only change made to it.
 */
package com.jaldavia.ui.baseview;

public class LifeCycleManager {

    private int defaultState = 1000;
    private int state = 1000;
    private Object owner;

    public LifeCycleManager(Object owner) {
        this.owner = owner;
    }

    private boolean isStateAbove(int state) {
        return this.state > state;
    }

    private boolean isStateAtMost(int state) {
        return this.state <= state;
    }

    private void setState(int state) {
        this.state = state;
    }

    /**
     * At 1000 every query returns false. After setDestroyed sets -4, isCreated and isStopped are
     * true, while isActive is false because -4 is not above -4.
     */
    public boolean isActive() {
        return isStateAtMost(4) && isStateAbove(-4);
    }

    public boolean isCreated() {
        return isStateAtMost(-1);
    }

    public boolean isResumed() {
        return isStateAtMost(1) && isStateAbove(-1);
    }

    public boolean isPaused() {
        return isStateAtMost(2) && isStateAbove(-2);
    }

    public boolean isStopped() {
        return isStateAtMost(-2);
    }

    public void setDestroyed() {
        setState(-4);
    }
}
