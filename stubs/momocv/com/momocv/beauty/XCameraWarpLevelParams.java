// Stand-in for the MoMo CV SDK (com.momocv), a proprietary device-side vision library that can't
// be had: the per-face warp strengths.
package com.momocv.beauty;

public class XCameraWarpLevelParams implements Cloneable {
    public float eye_size_;
    public float eye_distance_;
    public float eye_tilt_ratio_;
    public float brows_thickness_;
    public float chin_length_;
    public float face_width_;
    public float forehead_ud_;
    public float lip_size_;
    public float lip_thickness_;
    public float mm_thin_face_;
    public float nose_lift_;
    public float nose_ridge_width_;
    public float nose_size_;
    public float nose_tip_size_;
    public float nose_width_;
    public float short_face_;

    @Override
    public XCameraWarpLevelParams clone() {
        try {
            return (XCameraWarpLevelParams) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
