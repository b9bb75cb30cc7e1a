/*
 * Holds one praise bitmap together with a random duration, a random start delay and public scale
 * fields for an animation to read.
 */
package com.jaldavia.mobile.ui.praise;

import android.graphics.Bitmap;

import com.jaldavia.mobile.ui.praise.base.IPraise;

import java.util.Random;

public class HiPraise implements IPraise {

    protected Bitmap bitmap;
    public long startDelay;
    public long duration;
    public float scaleX = 1;
    public float scaleY = 1;

    public HiPraise(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Gives a duration between 2000 and 2500 ms.
        this.duration = Utils.randomInRange(2500, 2000);
        // start delay between 500 ms and duration
        startDelay = new Random().nextInt((int) duration) % (duration - 500 + 1) + 500;
    }
}
