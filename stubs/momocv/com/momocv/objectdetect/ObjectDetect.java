// Stand-in for the MoMo CV SDK (com.momocv), a proprietary device-side vision library that can't
// be had: the native object detector; it loads no model and finds nothing.
package com.momocv.objectdetect;

import com.momocv.MMFrame;

public class ObjectDetect {
    public boolean LoadModel(String modelPath) {
        return false;
    }

    public boolean ProcessFrame(MMFrame frame, ObjectDetectParams params, ObjectDetectInfo info) {
        return false;
    }

    public void Release() {
    }
}
