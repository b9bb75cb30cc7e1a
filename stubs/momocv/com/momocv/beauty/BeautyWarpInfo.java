// Stand-in for the MoMo CV SDK (com.momocv), a proprietary device-side vision library that can't
// be had: the face warp points the processor computes.
package com.momocv.beauty;

public class BeautyWarpInfo {
    public float[] src_warp_points_;
    public float[] dst_warp_points_;
}
