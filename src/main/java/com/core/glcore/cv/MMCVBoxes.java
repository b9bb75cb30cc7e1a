/*
 * Holds an array of detected boxes as a serializable result; the setter stores the caller's array
 * and the getter returns that same reference.
 */
package com.core.glcore.cv;

import com.momocv.MMBox;

import java.io.Serializable;

/**
 * Detected boxes
 */
public class MMCVBoxes implements Serializable {

    private MMBox[] detectResult;

    public MMBox[] getDetectResult() {
        return detectResult;
    }

    public void setDetectResult(MMBox[] mmboxArray) {
        this.detectResult = mmboxArray;
    }

    public static class MMCVRect {
    }
}
