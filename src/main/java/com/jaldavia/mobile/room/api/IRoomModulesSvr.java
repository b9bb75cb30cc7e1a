package com.jaldavia.mobile.room.api;

import android.content.Context;
import android.widget.FrameLayout;

import com.base.core.BaseAction;
import com.base.core.route.IBaseRoute;
import com.jaldavia.service.api.room.RoomConstants;
import com.jaldavia.service.api.room.bean.LiveFinishInfo;
import com.jaldavia.service.api.room.session.RoomTicket;
import com.jaldavia.ui.recyclerview.AbsBaseViewHolder;

/**
 * Description: 房间相关交互组件
 */
public interface IRoomModulesSvr extends IBaseRoute {
    void startCreate(Context context, int listType);

    void dismissDialog();

    void exitRoom();

    void showPlayerInfo(long uid);

    /**
     * Three int arguments in a row; callers must keep type, tab, position in this order, since a
     * mix-up still compiles.
     */
    void startCoverActivity(Context context, int type, int tab, int position);

    void startFinishView(Context context, LiveFinishInfo roomEntity);

    void registerTalkItem(int viewType, AbsBaseViewHolder.ViewHolderFactory factory);

    FrameLayout getGameRootView();

    void registerGameView(FrameLayout layout);

    /**
     * Audio and live rooms have separate entry points, and both take a RoomTicket.
     */
    void enterAudioRoom(Context context, RoomTicket ticket);

    void enterLiveRoom(Context context, RoomTicket ticket);

    void showEnterRoomTipDialog(Context context, long roomUid, BaseAction baseActionCallback);

    /**
     * Enters the room the user owns, by the owner's uid: a startLevel room is a live room, any
     * other type an audio room.
     */
    default void enterOwnRoom(Context context, int roomType, long uid) {
        RoomTicket ticket = new RoomTicket();
        ticket.setRoomType(roomType);
        ticket.setRoomUid(uid);
        if (roomType == RoomConstants.startLevel) {
            enterLiveRoom(context, ticket);
        } else {
            enterAudioRoom(context, ticket);
        }
    }

    /** Enters the room with this id through the audio room's entry, which loads the room. */
    default void enterRoom(Context context, long roomId) {
        RoomTicket ticket = new RoomTicket();
        ticket.setRoomId(roomId);
        enterAudioRoom(context, ticket);
    }
}
