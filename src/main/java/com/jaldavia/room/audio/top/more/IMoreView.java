/*
 * Empty view contract that RoomMoreDialog implements and RoomMorePresenter is parameterized on.
 */
package com.jaldavia.room.audio.top.more;

public interface IMoreView {

}
