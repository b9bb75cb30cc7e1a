/*
 * Both directions animate alpha over the given duration. Showing makes the view visible first, and
 * hiding ends with the view GONE at full alpha. The wrapper methods all call animate.
 */
package com.dalvenix.core.util;

import android.view.View;

/**
 * Fades a view in (STATE_SHOW) or out (STATE_HIDDEN, then GONE).
 */
public class AnimationUtils {

    public enum AnimationState {
        STATE_SHOW, STATE_HIDDEN
    }

    public static void animate(final View view, AnimationState state, long duration) {
        if (view == null) return;
        // A cancelled animation skips its withEndAction, so a quick show stops a running hide from
        // setting the view to GONE.
        view.animate().cancel();
        if (state == AnimationState.STATE_SHOW) {
            if (view.getVisibility() != View.VISIBLE) {
                view.setAlpha(0f);
                view.setVisibility(View.VISIBLE);
            }
            view.animate().alpha(1f).setDuration(duration).start();
        } else {
            view.animate().alpha(0f).setDuration(duration).withEndAction(new Runnable() {
                @Override
                public void run() {
                    view.setVisibility(View.GONE);
                    // Restored so that the next show, finding the view GONE, starts from alpha 0.
                    view.setAlpha(1f);
                }
            }).start();
        }
    }

    public static void animateState(View view, AnimationState state, long duration) {
        animate(view, state, duration);
    }

    public static void animateVisibility(View view, AnimationState state, long duration) {
        animate(view, state, duration);
    }

    public static void startAnimation(View view, AnimationState state, long duration) {
        animate(view, state, duration);
    }
}
