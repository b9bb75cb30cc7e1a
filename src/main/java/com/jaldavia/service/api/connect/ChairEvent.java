package com.jaldavia.service.api.connect;

import com.dalvenix.core.util.Json;
import com.jaldavia.service.api.room.bean.RoomPlayer;

/**
 * Seat and role events from the room socket: a manager, host or accompany role changed (with the
 * player it concerns), a user was put on or taken off the black list, and a seat or its state was
 * updated (with the socket's data).
 */
public class ChairEvent {

    public static class OnManagerChange {
        private final RoomPlayer info;

        public OnManagerChange(RoomPlayer info) {
            this.info = info;
        }

        public RoomPlayer getInfo() {
            return info;
        }
    }

    public static class OnRoomHostChange {
        private final RoomPlayer info;

        public OnRoomHostChange(RoomPlayer info) {
            this.info = info;
        }

        public RoomPlayer getInfo() {
            return info;
        }
    }

    public static class OnRoomAccompanyChange {
        private final RoomPlayer info;

        public OnRoomAccompanyChange(RoomPlayer info) {
            this.info = info;
        }

        public RoomPlayer getInfo() {
            return info;
        }
    }

    public static class OnAddBlack {
        private final Json data;

        public OnAddBlack(Json data) {
            this.data = data;
        }

        public Json getData() {
            return data;
        }
    }

    public static class OnRemoveBlack {
        private final Json data;

        public OnRemoveBlack(Json data) {
            this.data = data;
        }

        public Json getData() {
            return data;
        }
    }

    public static class OnUpdateMic {
        private final Json data;

        public OnUpdateMic(Json data) {
            this.data = data;
        }

        public Json getData() {
            return data;
        }
    }

    public static class OnUpdateMicState {
        private final Json data;

        public OnUpdateMicState(Json data) {
            this.data = data;
        }

        public Json getData() {
            return data;
        }
    }
}
