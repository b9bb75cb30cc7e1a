/*
 * Wraps one detected face by pairing a per-face geometry record with an attribute record and
 * exposing their values through getters. The matrix, vector, rect, landmark and tracking getters
 * read faceInfo. The expression, eye-closure, skin-threshold and warped-landmark getters read
 * faceAttribute. Each array getter returns the record's own array, so changing its elements
 * changes the wrapped record. Both records start null and are only set through the two setters, so
 * any getter that is called before its record is set throws NullPointerException.
 */
package com.core.glcore.cv;

import com.momocv.SingleFaceInfo;
import com.momocv.videoprocessor.FaceAttribute;

/**
 * Info of faces detected by MMCV
 */
public class FaceAttributeInfo {

    /**
     * MMCVInfo.populateFaces only sets this when the frame's attribute array is non-empty, so it
     * can stay null for a face.
     */
    private FaceAttribute faceAttribute;
    private SingleFaceInfo faceInfo;

    public float[] getCameraMatrix() {
        return faceInfo.camera_matrix_;
    }

    public float[] getEulerAngles() {
        return faceInfo.euler_angles_;
    }

    public int getExpression() {
        return faceAttribute.expression_;
    }

    public float[] getFaceRect() {
        return faceInfo.face_rect_;
    }

    public float getFaceRotateDegree2d() {
        return faceInfo.face_rotate_degree_2d_;
    }

    public float[] getLandmarks104() {
        return faceInfo.landmarks_104_;
    }

    public float[] getLandmarks68() {
        return faceInfo.landmarks_68_;
    }

    public float[] getLandmarks96() {
        return faceInfo.landmarks_96_;
    }

    public float getLeftEyeCloseProb() {
        return faceAttribute.left_eye_close_prob_;
    }

    public float[] getModelviewMatrix() {
        return faceInfo.modelview_matrix_;
    }

    /**
     * MMCVInfo.populateFaces copies landmarks_104_ here before it may swap in warped points, which
     * keeps the detected set reachable.
     */
    public float[] getOrigLandmarks104() {
        return faceInfo.orig_landmarks_104_;
    }

    public float[] getProjectionMatrixOpengl() {
        return faceInfo.projection_matrix_opengl_;
    }

    public float getRightEyeCloseProb() {
        return faceAttribute.right_eye_close_prob_;
    }

    public float[] getRotationMatrix() {
        return faceInfo.rotation_matrix_;
    }

    public float[] getRotationVector() {
        return faceInfo.rotation_vector_;
    }

    public int[] getSkinThreshold() {
        return faceAttribute.skin_threshold_;
    }

    public int getTrackingId() {
        return faceInfo.tracking_id_;
    }

    public float[] getTranslationVector() {
        return faceInfo.translation_vector_;
    }

    /**
     * These are the sets that MMCVInfo.populateFaces copies into the face record's landmark fields
     * when its type argument is nonzero.
     */
    public float[] getWarpedLandmarks104() {
        return faceAttribute.warped_landmarks104_;
    }

    public float[] getWarpedLandmarks68() {
        return faceAttribute.warped_landmarks68_;
    }

    public float[] getWarpedLandmarks96() {
        return faceAttribute.warped_landmarks96_;
    }

    public void setFaceAttribute(FaceAttribute faceAttribute) {
        this.faceAttribute = faceAttribute;
    }

    public void setFaceInfo(SingleFaceInfo faceInfo) {
        this.faceInfo = faceInfo;
    }
}
