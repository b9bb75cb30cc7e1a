package com.jaldavia.service.impl.live.beauty.converter;

/**
 * Shared types of the beauty frame path: the converter's life state and the mirror settings of
 * the capture and of the local preview.
 */
public class AgoraVideoFrameObserverHelper {

    public enum AgoraVideoFrameConvertState {
        INIT, START_DESTROY, DESTROYED
    }

    /**
     * Which camera sides are mirrored in the captured (sent) frame and in the local preview. The
     * front camera's preview is mirrored, as a mirror would show it; nothing else is.
     */
    public static class CameraConfig {
        public boolean frontCaptureMirror = false;
        public boolean backCaptureMirror = false;
        public boolean frontRenderMirror = true;
        public boolean backRenderMirror = false;
    }

    /**
     * [capture mirrored, local preview mirrored] for the given camera side.
     */
    public static boolean[] getCaptureAndRenderMirrorState(boolean frontCamera, CameraConfig config) {
        if (frontCamera) {
            return new boolean[]{config.frontCaptureMirror, config.frontRenderMirror};
        }
        return new boolean[]{config.backCaptureMirror, config.backRenderMirror};
    }
}
