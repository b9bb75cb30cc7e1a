/*
 * Carries the follow-the-owner prompt in a custom message's data object as four keys, which
 * packData writes and parseData reads back under the same names. It overrides no dispatch, so when
 * it arrives it gets only the inherited handling.
 */
package com.jaldavia.service.api.custommessage;

import com.alibaba.fastjson.JSONObject;
import com.base.core.im.custom.bean.IMCustomAttachment;

/**
 * The chat row that asks to follow the room owner (first 65): the owner (roomUid, nick,
 * avatar) and whether the user follows them now.
 */
public class RoomFollowTipsMsgAttachment extends IMCustomAttachment {
    private long roomUid;
    private String nick;
    private String avatar;
    /**
     * Written and read as a JSON boolean, so a message without it reads as not followed.
     */
    private boolean followed;

    public RoomFollowTipsMsgAttachment() {
    }

    public RoomFollowTipsMsgAttachment(int first, int second) {
        super(first, second);
    }

    public long getRoomUid() {
        return roomUid;
    }

    public void setRoomUid(long roomUid) {
        this.roomUid = roomUid;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("roomUid", roomUid);
        data.put("nick", nick);
        data.put("avatar", avatar);
        data.put("followed", followed);
        return data;
    }

    /**
     * A missing roomUid reads as 0 and a missing nick or avatar as null, so the row may see an
     * owner with uid 0 and no name.
     */
    @Override
    protected void parseData(JSONObject data) {
        roomUid = data.getLongValue("roomUid");
        nick = data.getString("nick");
        avatar = data.getString("avatar");
        followed = data.getBooleanValue("followed");
    }
}
