// Stand-in for the MoMo CV SDK (com.momocv), a proprietary device-side vision library that can't
// be had: face rig scores.
package com.momocv.facerigv3;

public class FacerigV3Info {
    public float[] facerigV3_scores_;
}
