/*
 * Callbacks the square talk screen implements to receive a talk entry, lobby chat data, room and
 * online counts, and the square top entry.
 */
package com.jaldavia.home.square.talk;

import com.jaldavia.service.api.home.bean.HomeTalkInfo;
import com.jaldavia.service.api.home.bean.LobbyChatInfo;

public interface IHomeTalkView {
    void showTalkInfo(HomeTalkInfo homeTalkInfo);

    void showLobbyChat(LobbyChatInfo lobbyChatInfo);

    void showRoomCount(int count);

    void showOnlineCount(int count);

    void showSquareTop(LobbyChatInfo.SquareTopBean squareTop);
}
