/*
 * Same as MCamera$1 without the texture update: under the owner's lock it forwards each frame and
 * hands the buffer back to the camera.
 */
package com.core.glcore.camera;

import android.hardware.Camera;

class MCamera$2 implements Camera.PreviewCallback{
    MCamera owner;

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {

        synchronized (owner.lock){
            if(owner.dataCallback!=null) owner.dataCallback.onFrameData(data);
            if(owner.camera!=null) owner.camera.addCallbackBuffer(data);
        }


    }
}
