// Stand-in for the MoMo CV SDK (com.momocv), a proprietary device-side vision library that can't
// be had: face detection parameters.
package com.momocv;

public class FaceParams extends BaseParams {
    public boolean use_npd_;
    public boolean npd_accelerate_;
    public boolean asynchronous_face_detect_;
    public boolean detect_single_frame_;
    public boolean mouth_sg;
    public double fov_;
    public double zNear_;
    public double zFar_;
    public int pose_estimation_type_;
}
