package com.jaldavia.service.api.connect;

import com.base.core.im.custom.bean.RoomMessage;
import com.dalvenix.core.util.Json;

/**
 * Room member events from the socket: a member came in (with the room message to show and the
 * socket's data), and the member list after a reconnect.
 */
public class PlayerEvent {

    public static class OnPlayerChange {
        private final RoomMessage message;
        private final Json json;

        public OnPlayerChange(RoomMessage message, Json json) {
            this.message = message;
            this.json = json;
        }

        public RoomMessage getMessage() {
            return message;
        }

        public Json getJson() {
            return json;
        }
    }

    public static class OnReconnectPlayerChange {
        private final Json json;

        public OnReconnectPlayerChange(Json json) {
            this.json = json;
        }

        public Json getJson() {
            return json;
        }
    }
}
