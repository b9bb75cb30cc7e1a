/*
 * Unpacks both colours into alpha, red, green and blue bytes, interpolates each channel linearly,
 * and packs the four results back into one int.
 */
package com.jaldavia.mobile.ui.widget.magicindicator.buildins;

/**
 * Colour between two ARGB colours, channel by channel, at the given fraction (0 = start).
 */
public final class ArgbEvaluatorHolder {

    private ArgbEvaluatorHolder() {
    }

    public static int eval(float fraction, int startValue, int endValue) {
        int startA = (startValue >> 24) & 0xff;
        int startR = (startValue >> 16) & 0xff;
        int startG = (startValue >> 8) & 0xff;
        int startB = startValue & 0xff;
        int endA = (endValue >> 24) & 0xff;
        int endR = (endValue >> 16) & 0xff;
        int endG = (endValue >> 8) & 0xff;
        int endB = endValue & 0xff;
        // Each channel adds fraction times its difference, truncated toward zero: red from 40 to
        // 200 at 0.25 becomes 40 + 40 = 80.
        return ((startA + (int) (fraction * (endA - startA))) << 24)
                | ((startR + (int) (fraction * (endR - startR))) << 16)
                | ((startG + (int) (fraction * (endG - startG))) << 8)
                | (startB + (int) (fraction * (endB - startB)));
    }
}
