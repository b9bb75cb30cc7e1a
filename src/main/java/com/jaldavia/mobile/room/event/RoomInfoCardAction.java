package com.jaldavia.mobile.room.event;

/**
 * A menu choice made on a user's info card in a room: the menu code and the user it is about;
 * seat actions are the ones made on a user's seat.
 */
public class RoomInfoCardAction {

    private final int menuType;
    private final long uid;
    private boolean seatAction;

    public RoomInfoCardAction(int menuType, long uid) {
        this.menuType = menuType;
        this.uid = uid;
    }

    public int getMenuType() {
        return menuType;
    }

    /** The menu code (same as getMenuType). */
    public int getKey() {
        return menuType;
    }

    /** The menu code (same as getMenuType). */
    public int getType() {
        return menuType;
    }

    public long getUid() {
        return uid;
    }

    public boolean isSeatAction() {
        return seatAction;
    }

    public void setSeatAction(boolean seatAction) {
        this.seatAction = seatAction;
    }
}
