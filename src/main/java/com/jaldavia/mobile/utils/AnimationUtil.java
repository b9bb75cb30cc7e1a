package com.jaldavia.mobile.utils;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Small view animations.
 */
public final class AnimationUtil {

    private AnimationUtil() {
    }

    /**
     * Turns the view from one angle to another (degrees) in 200 ms; it stays at the end angle.
     */
    public static void rotate(View view, float fromDegrees, float toDegrees) {
        if (view == null) {
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ROTATION, fromDegrees, toDegrees);
        animator.setDuration(200);
        animator.start();
    }
}
