package com.base.core.manager.message;

/**
 * A message shown in the room talk list: its local id (settable) and its talk type (the list's view type).
 */
public interface IRoomTalkMessage {
    String getLocalId();

    void setLocalId(String localId);

    int getRoomTalkType();
}
