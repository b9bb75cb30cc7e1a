// Stand-in for the MoMo CV SDK (com.momocv), a proprietary device-side vision library that can't
// be had: expression detection parameters.
package com.momocv.express;

import com.momocv.BaseParams;

public class ExpressParams extends BaseParams {
    public float[][] orig_face_rect_;
    public float[][] origin_landmarks96_;
}
