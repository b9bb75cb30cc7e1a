// Stand-in for the MoMo CV SDK (com.momocv), a proprietary device-side vision library that can't
// be had: image loader parameters.
package com.momocv.imgloader;

public class ImageLoaderParams {
    public int dst_format_;
}
