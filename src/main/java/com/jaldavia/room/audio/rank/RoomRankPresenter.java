package com.jaldavia.room.audio.rank;

import com.jaldavia.room.RoomBasePresenter;

/**
 * Presenter of the room rank screen; it only ties the screen to the room (the pages load the
 * lists).
 */
public class RoomRankPresenter extends RoomBasePresenter<IRankView> {
}
