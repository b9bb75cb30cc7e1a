/*
 * Wraps a native frame record whose size, format, stride and data come from setters, plus an
 * optional ImageFrame. getData prefers the ImageFrame's bytes when one is set and otherwise
 * returns the record's data array, while width and height always come from the record.
 */
package com.core.glcore.cv;

import com.core.glcore.util.ImageFrame;
import com.momocv.MMFrame;

/**
 * Wrapper of MMFrame
 */
public class MMFrameInfo {

	ImageFrame imageFrame = null;

	MMFrame mmFrame = null;

	public MMFrameInfo(){
		mmFrame = new MMFrame();
	}

	/**
	 * Get MMCV byte array data
	 * @return byte[]
	 */
	public byte[] getData() {
		if (imageFrame != null){
			return imageFrame.getImageByteData();
		}
		return mmFrame.data_ptr_;
	}

	public MMFrame getMMFrame() {
		return mmFrame;
	}

	public int getHeight() {
		return mmFrame.height_;
	}

	public ImageFrame getImageFrame() {
		return imageFrame;
	}

	public int getWidth() {
		return mmFrame.width_;
	}


	public void setDataLen(int data_len_) {
		mmFrame.data_len_ = data_len_;
	}

	public void setData(byte[] data_ptr_) {
		mmFrame.data_ptr_ = data_ptr_;
	}

	public void setFormat(int format_) {
		mmFrame.format_ = format_;
	}

	/**
	 * Later setters write into the new record; passing null makes every record getter and setter
	 * throw NullPointerException.
	 */
	public void setMMFrame(MMFrame mmframe) {
		this.mmFrame = mmframe;
	}

	public void setHeight(int height_) {
		mmFrame.height_ = height_;
	}

	public void setImageFrame(ImageFrame imageFrame) {
		this.imageFrame = imageFrame;
	}

	public void setStep(int step_) {
		mmFrame.step_ = step_;
	}

	public void setWidth(int width_) {
		mmFrame.width_ = width_;
	}
}
