/*
 * Callbacks a room black list screen receives: each operation reports either success with its
 * result or failure.
 */
package com.base.core.room.view;

import com.base.core.bean.IMChatRoomMember;
import com.pelridor.erban.libcommon.base.IMvpBaseView;

import java.util.List;

/**
 * A room black list screen.
 */
public interface IRoomBlackView extends IMvpBaseView {
    void makeBlackListSuccess(String account, boolean isRobotAction);

    void makeBlackListFail(String errorMsg);

    /**
     * Gets the member list when the query succeeds.
     */
    void queryNormalListSuccess(List<IMChatRoomMember> chatRoomMembers);

    void queryNormalListFail();
}
