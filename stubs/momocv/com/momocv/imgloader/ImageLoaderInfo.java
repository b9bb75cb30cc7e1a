// Stand-in for the MoMo CV SDK (com.momocv), a proprietary device-side vision library that can't
// be had: a loaded image.
package com.momocv.imgloader;

import com.momocv.MMFrame;

public class ImageLoaderInfo {
    public MMFrame mmframe_ = new MMFrame();
}
