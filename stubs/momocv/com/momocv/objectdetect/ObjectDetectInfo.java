// Stand-in for the MoMo CV SDK (com.momocv), a proprietary device-side vision library that can't
// be had: an object detection result.
package com.momocv.objectdetect;

public class ObjectDetectInfo {
}
