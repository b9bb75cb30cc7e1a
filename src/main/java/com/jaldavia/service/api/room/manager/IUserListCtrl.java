package com.jaldavia.service.api.room.manager;

public interface IUserListCtrl {
    void removeUser(long uid);
    boolean isUserMuted(long uid);
    /**
     * Addressed by mic index, unlike the uid-based add, remove and mute checks.
     */
    void setUserMicState(int micIndex, int micState, boolean isOpen);
    void addUser(long uid);
}
