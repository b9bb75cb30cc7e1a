/*
 * Groups the callback contracts through which a camera hands out raw preview frames, JPEG bytes,
 * and integer error codes with messages.
 */
package com.core.glcore.camera;

public interface ICamera {


    public interface ICameraDataCallback{
        void onFrameData(byte[] data);
    }

    public interface ICameraJpegDataCallback{
        void onJpegData(byte[] jpegData);
    }
    public interface onCameraSetListener{

    }
    public interface onCameraErrorListener{
        void onCameraError(int errorType, String errorMsg);
    }
}
