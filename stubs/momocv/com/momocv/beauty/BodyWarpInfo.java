// Stand-in for the MoMo CV SDK (com.momocv), a proprietary device-side vision library that can't
// be had: the body warp points.
package com.momocv.beauty;

public class BodyWarpInfo {
    public float[] src_warp_points_;
    public float[] dst_warp_points_;
}
