/*
 * Solid colour drawable that watches only the pressed flag in its state set and calls
 * onPressedChanged whenever that flag flips, leaving the reaction to the subclass.
 */
package com.jaldavia.mobile.ui.widget.bubble;

import android.graphics.drawable.ColorDrawable;

public abstract class LeStateColorDrawable extends ColorDrawable {
    private boolean pressed = false;

    protected abstract void onPressedChanged(boolean pressed);

    public LeStateColorDrawable(int color) {
        super(color);
    }

    private boolean hasPressedState(int[] stateSet) {
        if (stateSet != null) {
            int length = stateSet.length;
            for (int i = 0; i < length; i++) {
                if (stateSet[i] == android.R.attr.state_pressed) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isStateful() {
        // A drawable must report itself stateful, or views never pass it state changes.
        return true;
    }

    @Override
    public boolean setState(int[] stateSet) {
        return super.setState(stateSet);
    }

    @Override
    protected boolean onStateChange(int[] stateSet) {
        // For example, {enabled, pressed} sets pressed to true and a later {enabled} sets it to
        // false, with one callback per change.
        boolean newPressed = hasPressedState(stateSet);
        if (pressed != newPressed) {
            pressed = newPressed;
            onPressedChanged(pressed);
        }
        // Returning true tells the caller that the appearance may have changed, so a redraw
        // follows.
        return true;
    }
}
