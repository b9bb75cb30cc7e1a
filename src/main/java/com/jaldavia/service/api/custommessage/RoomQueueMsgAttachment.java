/*
 * Carries a seat queue step as the user, the seat and the inviter in a custom message's data
 * object. At dispatch it posts one queue event carrying the whole RoomMessage.
 */
package com.jaldavia.service.api.custommessage;

import com.alibaba.fastjson.JSONObject;
import com.base.core.im.custom.bean.IMCustomAttachment;
import com.base.core.im.custom.bean.RoomMessage;
import com.dalvenix.core.CoreUtils;
import com.jaldavia.service.api.connect.ConnectEvent;

/**
 * A seat queue message (first 8): second 81 invites uid to seat micPosition (fromUid
 * invited), 82 takes uid off it. Dispatching hands it to the seats and shows it in the chat.
 */
public class RoomQueueMsgAttachment extends IMCustomAttachment {
    /**
     * uid is text while fromUid is a number, so the JSON carries one as a string and the other as
     * a number. These two fields are also public and can be set without the setters.
     */
    public String uid;
    public int micPosition;
    private long fromUid;

    public RoomQueueMsgAttachment() {
    }

    public RoomQueueMsgAttachment(int first, int second) {
        super(first, second);
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getMicPosition() {
        return micPosition;
    }

    public void setMicPosition(int micPosition) {
        this.micPosition = micPosition;
    }

    public long getFromUid() {
        return fromUid;
    }

    public void setFromUid(long fromUid) {
        this.fromUid = fromUid;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("uid", uid);
        data.put("micPosition", micPosition);
        data.put("fromUid", fromUid);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        uid = data.getString("uid");
        // A missing micPosition reads as 0, which looks the same as an explicit seat 0. A missing
        // uid reads as null.
        micPosition = data.getIntValue("micPosition");
        fromUid = data.getLongValue("fromUid");
    }

    @Override
    public void dispatch(RoomMessage message) {
        super.dispatch(message);
        CoreUtils.send(new ConnectEvent.OnRoomQueueMsg(message));
    }
}
