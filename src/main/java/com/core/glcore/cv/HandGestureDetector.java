/*
 * Runs hand gesture detection on frames through a lazily created native detector held by a
 * process-wide singleton. loadModel records the path and loads it, and reloadModel loads the
 * recorded path again after release. processFrame copies the inherited restore degree, rotate
 * degree and flip flag plus the gesture type into a reused parameter object before each run. The
 * model, frame and release methods are synchronized on the instance, so they never interleave;
 * setGestureType is not synchronized.
 */
package com.core.glcore.cv;

import android.text.TextUtils;

import com.momocv.MMFrame;
import com.momocv.handgesture.HandGesture;
import com.momocv.handgesture.HandGestureInfo;
import com.momocv.handgesture.HandGestureParams;

/**
 * Detect gesture
 */
public class HandGestureDetector extends CVObjectDetector {

    private HandGesture handGesture;

    /** Gesture type */
    private int gestureType = 0;

    /**
     * Reused for every frame; processFrame overwrites all four of its fields on each call.
     */
    private HandGestureParams handGestureParams = new HandGestureParams();

    /** Path of gesture model, default to none */
    private String modelPath;

    private static class Singleton {
        private static HandGestureDetector     instance = new HandGestureDetector();
    }

    public static HandGestureDetector getInstance() {
        return Singleton.instance;
    }

    private void ensureHandGesture() {
        if (handGesture == null) {
            handGesture = new HandGesture();
        }
    }

    synchronized public void reloadModel() {
        ensureHandGesture();
        // After release, this recreates the detector and, if a path was recorded, loads it again;
        // the nested synchronized call to loadModel works because Java monitors are reentrant.
        if (!TextUtils.isEmpty(modelPath)) {
            loadModel(modelPath);
        }
    }

    /**
     * Load gesture model
     * @param modelPath      path of model file
     * @return               bool
     */
    synchronized public boolean loadModel(String modelPath) {
        this.modelPath = modelPath;
        ensureHandGesture();
        // A null or empty path is still recorded and the detector is still created, but the method
        // returns false without calling the native load.
        return !TextUtils.isEmpty(modelPath) && handGesture.LoadModel(modelPath);
    }

    /**
     * Process frame and fetch the result of gesture
     */
    synchronized public Object processFrame(Object frameObj) {
        MMFrame mmFrame = (MMFrame)frameObj;

        handGestureParams.restore_degree_ = restoreDegree;
        handGestureParams.rotate_degree_ = rotateDegree;
        handGestureParams.fliped_show_ = flipped;
        handGestureParams.handgesture_type_ = gestureType;

        // A new result object is made on each call, so a result returned earlier is not
        // overwritten by later frames.
        HandGestureInfo handGestureInfo = new HandGestureInfo();

        // The detector exists only once loadModel or reloadModel has run and release has not, so
        // otherwise this returns null.
        if (handGesture != null) {
            handGesture.ProcessFrame(mmFrame, handGestureParams, handGestureInfo);
            return handGestureInfo;
        }

        return null;
    }

    /**
     * Release gesture detect resources
     */
    synchronized public void release() {
        if(handGesture != null){
            handGesture.Release();
            handGesture = null;
        }
    }

    public void setGestureType(int gestureType) {
        this.gestureType = gestureType;
    }
}
