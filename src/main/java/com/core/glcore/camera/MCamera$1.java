/*
 * Preview-frame callback that works under the owning MCamera's lock. It passes each frame to the
 * data callback and returns the buffer to the camera for reuse. When an EGL wrapper is set, it
 * makes that context current and latches the newest frame into the surface texture.
 */
package com.core.glcore.camera;

import android.hardware.Camera;

import com.galravan.mdlog.MDLog;

class MCamera$1 implements Camera.PreviewCallback{
    MCamera owner;
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {

        synchronized (owner.lock){
            if(owner.dataCallback!=null) owner.dataCallback.onFrameData(data);
            if(owner.camera!=null) owner.camera.addCallbackBuffer(data);
            if(owner.eglWrapper!=null) {
                try {
                    owner.eglWrapper.makeCurrent();
                    owner.surfaceTexture.updateTexImage();
                }catch(Exception e){
                    MDLog.e("Camera","updateTextureImage error, contex maybe released by outside !",e);
                }

            }
        }


    }
}
