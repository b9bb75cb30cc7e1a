package com.jaldavia.service.api.room.face;

import java.util.List;

/**
 * Face bus events: faces were received in the room, and the face pack has been unzipped.
 */
public class RoomFaceEvent {

    public static class OnReceiveFace {
        private final List<FaceReceiveInfo> faceList;

        public OnReceiveFace(List<FaceReceiveInfo> faceList) {
            this.faceList = faceList;
        }

        public List<FaceReceiveInfo> getFaceList() {
            return faceList;
        }
    }

    public static class OnFaceUnzipSuccess {
    }
}
