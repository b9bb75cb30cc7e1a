// Stand-in for the MoMo CV SDK (com.momocv), a proprietary device-side vision library that can't
// be had: the native face warp processor; it computes no warp points.
package com.momocv.beauty;

public class BeautyProcessor {
    public boolean GetWarpKeyPoints(BeautyWarpParams params, BeautyWarpInfo info) {
        return false;
    }

    public void Release() {
    }
}
