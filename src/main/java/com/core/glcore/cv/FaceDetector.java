/*
 * Computes warp key points through one lazily created beauty processor held by a process-wide
 * singleton. Each call to computeWarpKeyPoints creates the processor if it is absent and fills the
 * caller's info object. release frees the processor and drops it, so the next compute call builds
 * a fresh one.
 */
package com.core.glcore.cv;

import com.momocv.beauty.BeautyProcessor;
import com.momocv.beauty.BeautyWarpInfo;
import com.momocv.beauty.BeautyWarpParams;

import java.util.ArrayList;

/**
 * Face warp key points
 */
public final class FaceDetector {

    private BeautyProcessor beautyProcessor;

    private static class SingletonHolder {
        private static final FaceDetector instance = new FaceDetector();
    }

    public static FaceDetector getInstance() {
        return SingletonHolder.instance;
    }

    public boolean computeWarpKeyPoints(BeautyWarpParams warpParams, BeautyWarpInfo warpInfo) {
        if (beautyProcessor == null) {
            beautyProcessor = new BeautyProcessor();
        }
        return beautyProcessor.GetWarpKeyPoints(warpParams, warpInfo);
    }

    public void release() {
        if (beautyProcessor != null) {
            beautyProcessor.Release();
            beautyProcessor = null;
        }
    }

    private FaceDetector() {
        new ArrayList<>(2);
    }

}
