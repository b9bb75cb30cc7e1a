package com.core.glcore.util;

import com.core.glcore.cv.MMFrameInfo;
import com.core.glcore.cv.MMParamsInfo;

import java.util.Arrays;

/**
 * Person segmentation of a camera frame. The segmentation model belongs to the MoMo CV SDK, which
 * is stood in: process() answers a mask that keeps the whole frame as foreground (255 per pixel).
 */
public class SegmentHelper {

    private static boolean frontCamera = true;
    private static int rotateDegree = 0;
    private static int restoreDegree = 0;

    public static boolean isFrontCamera() {
        return frontCamera;
    }

    public static int getRotateDegree() {
        return rotateDegree;
    }

    public static int getRestoreDegree() {
        return restoreDegree;
    }

    public static byte[] process(MMFrameInfo frameInfo, MMParamsInfo paramsInfo) {
        int size = Math.max(0, frameInfo.getWidth()) * Math.max(0, frameInfo.getHeight());
        byte[] mask = new byte[size];
        Arrays.fill(mask, (byte) 0xFF);
        return mask;
    }
}
