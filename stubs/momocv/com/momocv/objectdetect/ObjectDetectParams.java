// Stand-in for the MoMo CV SDK (com.momocv), a proprietary device-side vision library that can't
// be had: object detection parameters.
package com.momocv.objectdetect;

import com.momocv.BaseParams;

public class ObjectDetectParams extends BaseParams {
}
