/*
 * Invite-to-room attachment built on the red envelope attachment, adding a name, avatar and room
 * id on top of whatever the parent packs and parses.
 */
package com.base.core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.dalvenix.core.log.L;

public class InviteToEnterRoomAttachment extends RedEnvelopeAttachment {
    private static final String TAG = "InviteToEnterRoomAttach";
    private String name;
    private String avatar;
    private long roomId;

    public InviteToEnterRoomAttachment(int first, int second) {
        super(first, second);
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public long getRoomId() {
        return roomId;
    }

    @Override
    protected JSONObject packData() {
        // Starts from the parent's packed object so its keys travel alongside these three.
        JSONObject data = super.packData();
        data.put("name", name);
        data.put("avatar", avatar);
        data.put("roomId", roomId);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // The parent parses first, so its fields are set even if reading these keys fails.
        super.parseData(data);
        if (data != null) {
            try {
                name = data.getString("name");
                avatar = data.getString("avatar");
                // getLong returns a Long; a missing roomId fails on unboxing, is logged, and
                // leaves name and avatar already assigned.
                roomId = data.getLong("roomId");
            } catch (Exception e) {
                e.printStackTrace();
                L.f(TAG, "parseData " + e.getMessage());
            }
        }

    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }
}
