/*
 * Callbacks a room chat view implements to clear, add, delete, refresh or replace its messages,
 * show a translation and react to a first gift.
 */
package com.jaldavia.room.audio.talk;

import com.base.core.im.custom.bean.RoomMessage;
import com.jaldavia.room.RoomAction;

import java.util.List;

public interface IRoomTalkView {
    void clearTalk();

    void addMessage(RoomMessage roomTalk);

    void refreshTalk();

    void showMessages(List<RoomMessage> roomTalkList);

    void showTranslate(RoomAction.OnMessageTranslate roomTalk);

    void deleteMessage(String id);

    void onFirstGift();
}
