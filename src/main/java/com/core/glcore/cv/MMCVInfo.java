/*
 * Carries one frame's computer-vision settings and results around a VideoInfo that holds per-face
 * records and warp points. populateFaces turns that VideoInfo into per-face FaceAttributeInfo
 * wrappers and parallel arrays of matrices, rects, landmarks and features. setFaceRigData swaps in
 * the rig's VideoInfo and rebuilds them the same way. Getters return the stored arrays themselves.
 * The per-face arrays and the warp points change only when populateFaces finds a face array. After
 * a frame without one, they keep the previous frame's values while the wrapper list is empty.
 */
package com.core.glcore.cv;

import com.momocv.SingleFaceInfo;
import com.momocv.beauty.BodyWarpInfo;
import com.momocv.videoprocessor.FaceAttribute;
import com.momocv.videoprocessor.VideoInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Info object for result of MMCV processed
 */
public class MMCVInfo {

    /** Frame data */
    public byte[]               frameData;

    /** Restore degree */
    public int                  restoreDegree   = 0;

    /** Rotate degree */
    public int                  rotateDegree    = 0;

    public int                  trackingMode    = 0;

    public boolean              faceWarpEnabled     = true;
    public boolean              enabled             = false;
    public boolean              faceTrackingEnabled = true;

    public float[]              srcWarpPoints;
    public float[]              dstWarpPoints;

    /** Model view matrices of faces */
    float[][]                   modelviewMatrices;

    /** Projection matrices of faces */
    float[][]                   projectionMatrices;

    /** Rect bounds of faces */
    float[][]                   faceRects;

    float[][]                   origFaceRects;

    /** Dots of face features */
    float[][]                   origLandmarks96s;
    float[][]                   landmarks96s;

    /** Face detect mode */
    public int                  detectMode      = 0;

    /** Size of the camera frame in frameData. */
    public int                  width           = 0;
    public int                  height          = 0;

    /**
     * Private and never assigned elsewhere, so getLandmarkCount always returns 17.
     */
    private int                 landmarkCount   = 17;

    /** Whole info object of detected faces */
    public VideoInfo            videoInfo       = new VideoInfo();

    /** Face feature data */
    byte[][]                    features;

    /**
     * Rebuilt by populateFaces, where entry i wraps videoInfo.facesinfo_[i].
     */
    private List<FaceAttributeInfo> faceAttributeInfos = new ArrayList<FaceAttributeInfo>();

    public BodyWarpInfo bodyWarpInfo;

    public BodyWarpInfo getBodyWarpInfo() {
        return bodyWarpInfo;
    }

    public int getLandmarkCount() {
        return landmarkCount;
    }

    public float[] getDstWarpPoints() {
        return dstWarpPoints;
    }

    public FaceAttributeInfo getFaceAttributeInfo(int idx) {
        // Fall back to the first face when the index is out of range
        if (idx >= faceAttributeInfos.size()) {
            idx = 0;
        }
        return faceAttributeInfos.size() > 0 ? faceAttributeInfos.get(idx) : null;
    }

    public float[][] getFaceRects() {
        return faceRects;
    }

    public int getDetectMode() {
        return detectMode;
    }

    public int getFaceCount() {
        // This counts straight from the current VideoInfo, so it can differ from the wrapper list
        // until populateFaces runs again.
        if (videoInfo.facesinfo_ != null) {
            return videoInfo.facesinfo_.length;
        }

        return 0;
    }

    public float[][] getOrigFaceRects() {
        return origFaceRects;
    }

    public float[][] getOrigLandmarks96s() {
        return origLandmarks96s;
    }

    public FaceRigDataInfo faceRigData;

    public FaceRigDataInfo getFaceRigData() {
        return faceRigData;
    }

    public float[] getSrcWarpPoints() {
        return srcWarpPoints;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public int getTrackingMode() {
        return trackingMode;
    }

    public boolean hasBodyWarp() {
        // Both point arrays are required; a record with only one of them counts as no body warp.
        return bodyWarpInfo != null && (bodyWarpInfo.src_warp_points_ != null && bodyWarpInfo.dst_warp_points_ != null);
    }

    public boolean isFaceWarpEnabled() {
        return faceWarpEnabled;
    }

    /**
     * A type of 0 keeps each face's landmark arrays as detected; any other type replaces the 68,
     * 96 and 104 point sets with the matching attribute record's warped sets wherever those are
     * non-null.
     */
    public void populateFaces(int type) {
        faceAttributeInfos.clear();
        if (videoInfo != null) {
            SingleFaceInfo[] sfi = videoInfo.facesinfo_;
            if (sfi != null) {
                int faceLen = sfi.length;

                // Each row made here is replaced in the loop by the face record's own array
                // reference, so the inner sizes have no effect and the rows are not copies.
                modelviewMatrices = new float[faceLen][16];
                projectionMatrices = new float[faceLen][16];
                faceRects = new float[faceLen][4];

                origLandmarks96s = new float[faceLen][4];
                landmarks96s = new float[faceLen][4];

                origFaceRects = new float[faceLen][4];

                // Reset on each call, so a frame with no qualifying face leaves features null
                // instead of keeping the previous frame's data.
                features = null;

                srcWarpPoints = videoInfo.src_warp_points_;
                dstWarpPoints = videoInfo.dst_warp_points_;

                for (int i = 0; i < faceLen; i++) {
                    FaceAttributeInfo faceAttributeInfo = new FaceAttributeInfo();
                    SingleFaceInfo sfi2 = videoInfo.facesinfo_[i];
                    faceAttributeInfo.setFaceInfo(sfi2);

                    FaceAttribute[] faceAttributes = videoInfo.faces_attributes_;
                    // When faces_attributes_ is non-empty it must have an entry at every face
                    // index, or this throws ArrayIndexOutOfBoundsException.
                    if (faceAttributes != null && faceAttributes.length > 0) {
                        faceAttributeInfo.setFaceAttribute(faceAttributes[i]);
                    }
                    // The list was cleared above, so index i always equals the current size and
                    // faces are appended in order.
                    faceAttributeInfos.add(i, faceAttributeInfo);

                    modelviewMatrices[i] = sfi2.modelview_matrix_;
                    projectionMatrices[i] = sfi2.projection_matrix_opengl_;
                    faceRects[i] = sfi2.face_rect_;

                    origLandmarks96s[i] = sfi2.orig_landmarks_96_;
                    origFaceRects[i] = sfi2.orig_face_rect_;

                    // This is taken from the record on each call, so running a nonzero type twice
                    // on the same VideoInfo stores the warped set here the second time.
                    sfi2.orig_landmarks_104_ = sfi2.landmarks_104_;
                    if (type != 0) {
                        // Unlike the attach step, this reads faces_attributes_ with no null or
                        // length check, so a nonzero type needs an attribute entry for every face.
                        if (videoInfo.faces_attributes_[i].warped_landmarks68_ != null) {
                            sfi2.landmarks_68_ = videoInfo.faces_attributes_[i].warped_landmarks68_;
                        }
                        if (videoInfo.faces_attributes_[i].warped_landmarks96_ != null) {
                            sfi2.landmarks_96_ = videoInfo.faces_attributes_[i].warped_landmarks96_;
                        }
                        if (videoInfo.faces_attributes_[i].warped_landmarks104_ != null) {
                            sfi2.landmarks_104_ = videoInfo.faces_attributes_[i].warped_landmarks104_;
                        }
                    }
                    // Read after the optional replacement, so for a nonzero type landmarks96s
                    // holds warped points while origLandmarks96s keeps orig_landmarks_96_.
                    landmarks96s[i] = sfi2.landmarks_96_;

                    // Stores only faces with quality 1 and a non-empty feature array. features is
                    // created on the first such face in each call, sized to this frame's faces.
                    if (sfi2.features_quality_ == 1 && sfi2.features_ != null && sfi2.features_.length > 0) {
                        if (features == null) {
                            features = new byte[faceLen][];
                        }
                        features[i] = sfi2.features_;
                    }
                }
            }
        }
    }

    public void refreshFaces() {
        // Rebuilds with type 0, so the landmark arrays stay as the face records hold them.
        populateFaces(0);
    }

    public void setRestoreDegree(int restoreDegree) {
        this.restoreDegree = restoreDegree;
    }

    public void setFrameData(byte[] frameData) {
        this.frameData = frameData;
    }

    public void setDetectMode(int detectMode) {
        this.detectMode = detectMode;
    }

    public void setFaceRigData(FaceRigDataInfo faceRigData) {
        this.faceRigData = faceRigData;
        // A null rig, or one without a VideoInfo, is still stored but leaves the current VideoInfo
        // and face data unchanged.
        if (faceRigData != null && faceRigData.videoInfo != null) {
            this.videoInfo = faceRigData.videoInfo;
            refreshFaces();
        }
    }

    public void setTrackingMode(int trackingMode) {
        this.trackingMode = trackingMode;
    }
}
