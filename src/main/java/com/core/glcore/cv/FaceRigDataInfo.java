/*
 * Holds face rig scores and an optional VideoInfo; MMCVInfo.setFaceRigData adopts that VideoInfo
 * and rebuilds its face data when it is non-null.
 */
package com.core.glcore.cv;

import com.momocv.facerigv3.FacerigV3Info;
import com.momocv.videoprocessor.VideoInfo;

/**
 * Data info for face rig
 */
public class FaceRigDataInfo {

    public FacerigV3Info facerigInfo = new FacerigV3Info();
    public VideoInfo videoInfo;

    public float[] getFacerigScores() {
        return this.facerigInfo.facerigV3_scores_;
    }

    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }
}
