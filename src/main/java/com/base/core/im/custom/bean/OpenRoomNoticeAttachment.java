/*
 * Room-opening notice attachment that reads a uid, room id, nick and avatar from data, with nick
 * and avatar finally taken from a nested userVo object.
 */
package com.base.core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class OpenRoomNoticeAttachment extends CustomAttachment {

    private long uid;
    private String nick;
    private String avatar;
    private long roomId;

    /**
     * Package-private, so only code in this package, such as the parser's switch, can construct
     * it.
     */
    OpenRoomNoticeAttachment(int first, int second) {
        super(first, second);
    }


    public String getAvatar() {
        return avatar;
    }

    public String getNick() {
        return nick;
    }

    public long getRoomId() {
        return roomId;
    }

    public long getUid() {
        return uid;
    }


    @Override
    protected JSONObject packData() {
        // None of the fields are written, so packing yields an empty data object.
        JSONObject data = new JSONObject();

        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // There is no null check: null data, a missing uid or roomId, or a missing userVo throws
        // out of this method.
        uid = data.getLong("uid");
        nick = data.getString("nick");
        avatar = data.getString("avatar");
        roomId = data.getLong("roomId");
        JSONObject userVo = data.getJSONObject("userVo");

        // These nested values overwrite the top-level nick and avatar read just above.
        nick = userVo.getString("nick");
        avatar = userVo.getString("avatar");
    }


    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
