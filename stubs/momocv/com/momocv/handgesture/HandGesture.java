// Stand-in for the MoMo CV SDK (com.momocv), a proprietary device-side vision library that can't
// be had: the native hand gesture detector; it loads no model and finds nothing.
package com.momocv.handgesture;

import com.momocv.MMFrame;

public class HandGesture {
    public boolean LoadModel(String modelPath) {
        return false;
    }

    public boolean ProcessFrame(MMFrame frame, HandGestureParams params, HandGestureInfo info) {
        return false;
    }

    public void Release() {
    }
}
