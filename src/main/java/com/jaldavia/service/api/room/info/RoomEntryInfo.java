package com.jaldavia.service.api.room.info;

import java.io.Serializable;

/**
 * The session's holder for how the room was entered; the session creates it with the others.
 */
public class RoomEntryInfo implements Serializable {
}
