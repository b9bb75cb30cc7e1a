package com.jaldavia.mobile.ui.praise;

import java.util.Random;

public class Utils {

    private Utils() {
    }

    private static final Random random = new Random();

    /**
     * Returns a pseudo-random number between min and max, inclusive.
     *
     * @param max Maximum value.  Must be greater than min.
     * @param min Minimum value
     */
    public static int randomInRange(int max, int min) {
        // With max 2500 and min 2000, nextInt gives 0–2499, mod 501 gives 0–500, and +min gives
        // 2000–2500. max must be positive for nextInt.
        return random.nextInt(max) % (max - min + 1) + min;
    }

}
