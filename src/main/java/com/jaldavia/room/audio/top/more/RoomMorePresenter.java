/*
 * Room presenter for the more dialog that forwards room blacklisting and video-data cleanup to the
 * inherited mRoomBasicMgr.
 */
package com.jaldavia.room.audio.top.more;

import com.jaldavia.room.RoomBasePresenter;

public class RoomMorePresenter extends RoomBasePresenter<IMoreView> {
    public void addRoomBlack() {
        mRoomBasicMgr.blacklistRoom();
    }

    public void cleanVideoData() {
        mRoomBasicMgr.getVideoCtrl().cleanVideoData();
    }
}
