// Stand-in for the NIM SDK (com.netease.nimlib.sdk): the kind of a conversation.
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    P2P(0),
    Team(1),
    ChatRoom(2);

    private final int value;

    SessionTypeEnum(int value) {
        this.value = value;
    }

    /** The kind's code: 0 single chat, 1 team, 2 chat room. */
    public int getValue() {
        return value;
    }
}
