package com.core.glcore.cv;

/**
 * A filter that takes the face and frame information of each detected camera frame.
 */
public interface FaceDetectInterface {
    void setMMCVInfo(MMCVInfo info);
}
