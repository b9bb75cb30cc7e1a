/*
 * Pairs an image loader parameter object with a result object, both created once per instance.
 * setDstFormat writes into the parameters, and getMMFrame reads the frame that the result object
 * holds.
 */
package com.core.glcore.cv;

import com.momocv.MMFrame;
import com.momocv.imgloader.ImageLoaderInfo;
import com.momocv.imgloader.ImageLoaderParams;

/**
 * Info object for result of MMCV image process
 */
public class MMCVImageInfo {

	ImageLoaderParams loaderParams = new ImageLoaderParams();
	ImageLoaderInfo loaderInfo = new ImageLoaderInfo();


	public ImageLoaderInfo getLoaderInfo() {
		return loaderInfo;
	}

	public ImageLoaderParams getLoaderParams() {
		return loaderParams;
	}

	public MMFrame getMMFrame() {
		return this.loaderInfo.mmframe_;

	}

	public void setDstFormat(int format) {
		this.loaderParams.dst_format_ = format;
	}
}
