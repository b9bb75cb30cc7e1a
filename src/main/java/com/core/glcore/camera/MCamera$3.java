/*
 * Picture callback whose handler ignores the captured data.
 */
package com.core.glcore.camera;

import android.hardware.Camera;

class MCamera$3 implements Camera.PictureCallback{
    @Override
    public void onPictureTaken(byte[] data, Camera camera) {

    }
}
