// Stand-in for the MoMo CV SDK (com.momocv), a proprietary device-side vision library that can't
// be had: the video face processor's parameters.
package com.momocv.videoprocessor;

import com.momocv.FaceParams;

public class VideoParams extends FaceParams {
    public boolean skin_switch_;
    public boolean beauty_switch_;
    public boolean expression_switch_;
    public boolean eye_classify_switch_;
    public boolean face_warp_gradual_switch_;
    public int face_alignment_version_;
    public int video_processor_frame_skip_;
    public int warp_type_;
    public float warp_level1_;
    public float warp_level2_;
}
