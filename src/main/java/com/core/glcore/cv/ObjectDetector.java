/*
 * Runs object detection through a lazily created native detector held by a process-wide singleton.
 * loadModel creates the detector if needed, records the path and loads it, and reloadModel
 * recreates the detector after release and loads the recorded path again. processFrame writes its
 * results into the caller's info object. None of these methods is synchronized.
 */
package com.core.glcore.cv;

import android.text.TextUtils;

import com.momocv.MMFrame;
import com.momocv.objectdetect.ObjectDetect;
import com.momocv.objectdetect.ObjectDetectInfo;
import com.momocv.objectdetect.ObjectDetectParams;

/**
 * Object detection
 */
public class ObjectDetector {

    private String modelPath;

    private ObjectDetect objectDetect;

    private ObjectDetector() {
    }

    private static class Singleton {
        private static ObjectDetector instance = new ObjectDetector();
    }

    public static ObjectDetector getInstance() {
        return Singleton.instance;
    }

    private void ensureObjectDetect() {
        if (objectDetect == null) {
            objectDetect = new ObjectDetect();
        }
    }

    public void reloadModel() {
        ensureObjectDetect();
        // The detector is created even when no path was recorded, and then no model is loaded.
        if (!TextUtils.isEmpty(modelPath)) {
            loadModel(modelPath);
        }
    }

    /**
     * Load model of object detection
     * @param modelPath          path of model file
     * @return                   bool
     */
    public boolean loadModel(String modelPath) {
        ensureObjectDetect();
        this.modelPath = modelPath;
        // Unlike HandGestureDetector, a null or empty path is still passed to the native load.
        return objectDetect.LoadModel(modelPath);
    }

    /**
     * Process frame data
     * @param mmFrame            frame data
     * @param params             detection parameters
     * @param info               detection result
     */
    public void processFrame(MMFrame mmFrame, ObjectDetectParams params, ObjectDetectInfo info) {
        // Needs a prior loadModel or reloadModel; before either, or after release, the detector is
        // null and this throws NullPointerException.
        objectDetect.ProcessFrame(mmFrame, params, info);
    }

    public void release() {
        if (objectDetect != null) {
            objectDetect.Release();
            objectDetect = null;
        }
    }
}
