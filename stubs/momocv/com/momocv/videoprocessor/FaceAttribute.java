// Stand-in for the MoMo CV SDK (com.momocv), a proprietary device-side vision library that can't
// be had: the attributes found for one face.
package com.momocv.videoprocessor;

public class FaceAttribute {
    public int expression_;
    public float left_eye_close_prob_;
    public float right_eye_close_prob_;
    public int[] skin_threshold_;
    public float[] warped_landmarks68_;
    public float[] warped_landmarks96_;
    public float[] warped_landmarks104_;
}
