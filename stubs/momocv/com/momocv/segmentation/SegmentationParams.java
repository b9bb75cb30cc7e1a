// Stand-in for the MoMo CV SDK (com.momocv), a proprietary device-side vision library that can't
// be had: segmentation parameters.
package com.momocv.segmentation;

import com.momocv.BaseParams;

public class SegmentationParams extends BaseParams {
    public boolean video_mode_;
}
