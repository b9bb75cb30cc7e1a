package com.base.core.room.talk;

import com.base.core.im.custom.bean.RoomMessage;

/**
 * Bus events of the room talk list.
 */
public class RoomTalkEvent {

    /** A message for the room talk list. */
    public static class OnChatMessageAccept {
        private final RoomMessage message;

        public OnChatMessageAccept(RoomMessage message) {
            this.message = message;
        }

        public RoomMessage getMessage() {
            return message;
        }
    }

    /** Sending a room message failed. */
    public static class OnRoomSendMessageFailed {
        private final Throwable exception;

        public OnRoomSendMessageFailed(Throwable exception) {
            this.exception = exception;
        }

        public Throwable getException() {
            return exception;
        }
    }

    /** The default messages of a newly entered room are in the list. */
    public static class OnAddDefaultMessageFinish {
    }
}
