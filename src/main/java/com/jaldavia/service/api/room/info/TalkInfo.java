package com.jaldavia.service.api.room.info;

import com.base.core.bean.IMChatRoomMember;

/**
 * The room chat as the session keeps it: the message filter the user picked and the user's own
 * chat room member entry.
 */
public class TalkInfo {
    private int talkType;
    private IMChatRoomMember chatMember;

    public int getTalkType() {
        return talkType;
    }

    public void setTalkType(int talkType) {
        this.talkType = talkType;
    }

    public IMChatRoomMember getChatMember() {
        return chatMember;
    }

    public void setChatMember(IMChatRoomMember chatMember) {
        this.chatMember = chatMember;
    }
}
