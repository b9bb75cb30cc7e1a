package com.core.glcore.cv;

/**
 * Shared frame orientation for detectors. Subclasses copy these values into their own detection
 * parameters on every frame.
 */
public abstract class CVObjectDetector {
    /** Restore degree of frame, default to 0 */
    protected int restoreDegree        = 0;

    /** Rotate degree of frame, default to 0 */
    protected int rotateDegree         = 0;

    /** Flip display or not, default to false */
    protected boolean flipped = false;

    public void setFlipped(boolean flipped) {
        this.flipped = flipped;
    }

    public void setRestoreDegree(int degree) {
        this.restoreDegree = degree;
    }

    public void setRotateDegree(int degree) {
        this.rotateDegree = degree;
    }
}
