/*
 * Carries a share card's avatar, title, nick, user id, room id and a params string as the payload
 * of a custom attachment. packData puts the six fields into a fastjson object, and parseData reads
 * the same keys back, so the key names on both sides must match.
 */
package com.base.core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class ShareFansAttachment extends CustomAttachment {
    private String avatar;
    private String title;
    private String nick;
    private long uid;
    private long roomId;
    private String params;

    public ShareFansAttachment(int first, int second) {
        super(first, second);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data= new JSONObject();
        data.put("avatar",avatar);
        data.put("title", title);
        data.put("nick", nick);
        data.put("uid", uid);
        data.put("roomId", roomId);
        data.put("params", params);
        return data;
    }

    @Override
    protected void parseData(JSONObject json) {
        // The parent parseData is not called and json is not checked for null. Any exception,
        // including one from a null json or a missing numeric key, is swallowed without logging,
        // and the fields not yet read keep their previous values.
        try{
            params=json.getString("params");
            avatar = json.getString("avatar");
            title = json.getString("title");
            nick = json.getString("nick");
            uid = json.getLong("uid");
            roomId = json.getLong("roomId");
        } catch (Exception e){
        }
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNick() {
        return nick;
    }

    public String getParams() {
        return params;
    }

    public long getRoomId() {
        return roomId;
    }

    public String getTitle() {
        return title;
    }

    public long getUid() {
        return uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
