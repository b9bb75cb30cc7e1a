package com.jaldavia.service.api.room.manager;

/**
 * Room-level actions of the room function panel.
 */
public interface IRoomCtrl {
    /** Opens the current room as a video room. */
    void openVideoRoom();
}
