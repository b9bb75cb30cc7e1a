/*
 * JPEG picture callback that gives the bytes to the owner's JPEG callback, then restarts preview,
 * because the camera stops preview after taking a picture.
 */
package com.core.glcore.camera;

import android.hardware.Camera;

import com.galravan.mdlog.MDLog;

class MCamera$4 implements Camera.PictureCallback{
    MCamera owner;
    @Override
    public void onPictureTaken(byte[] data, Camera camera1) {
        try {
            if(owner.jpegCallback!=null) owner.jpegCallback.onJpegData(data);
            camera1.startPreview();
        } catch (Exception e) {
            MDLog.e("Camera" ,"Camera take photo failed !!!"+e.toString());
            if (owner.errorListener != null) {
                owner.errorListener.onCameraError(4009, "Camera take photo failed !!!" + e.toString());
            }
        }
    }
}
