// Stand-in for the MoMo CV SDK (com.momocv), a proprietary device-side vision library that can't
// be had: what the detector reports for one face.
package com.momocv;

public class SingleFaceInfo {
    public int tracking_id_;
    public float[] face_rect_;
    public float[] orig_face_rect_;
    public float face_rotate_degree_2d_;
    public float[] landmarks_68_;
    public float[] landmarks_96_;
    public float[] landmarks_104_;
    public float[] landmarks_137_;
    public float[] landmarks_222_;
    public float[] orig_landmarks_96_;
    public float[] orig_landmarks_104_;
    public float[] euler_angles_;
    public float[] camera_matrix_;
    public float[] modelview_matrix_;
    public float[] projection_matrix_opengl_;
    public float[] rotation_matrix_;
    public float[] rotation_vector_;
    public float[] translation_vector_;
    public byte[] features_;
    public int features_quality_;
    public float[] mouth_warp_mat;
    public byte[] mouth_mask;
    public int mouth_mask_width;
    public int mouth_mask_height;
}
