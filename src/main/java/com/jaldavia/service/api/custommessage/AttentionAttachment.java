/*
 * Carries a follow message made of a minute count and a target uid, which packData and parseData
 * write to and read from JSON. On dispatch it compares the target uid with the logged-in user's
 * uid. Only when they match does it set second to 22 and talk type to 1007, then post the message
 * as an accepted chat message. Users whose uid differs get no event.
 */
package com.jaldavia.service.api.custommessage;

import com.alibaba.fastjson.JSONObject;
import com.base.core.im.custom.bean.IMCustomAttachment;
import com.base.core.im.custom.bean.RoomMessage;
import com.base.core.room.talk.RoomTalkEvent;
import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.user.IUserService;
import com.dalvenix.core.CoreUtils;

/**
 * Description:关注
 */
public class AttentionAttachment extends IMCustomAttachment {
    private int minute;
    private long uid;

    public AttentionAttachment() {
    }

    public AttentionAttachment(int first, int second) {
        super(first, second);
    }

    @Override
    public void dispatch(RoomMessage param) {
        super.dispatch(param);

        // Reads the current user's uid from the user service profile each time a message is
        // dispatched.
        long temp = SC.get(IUserService.class).getProfile().getUserInfo().getUid();

        // only shown to the user who is the target of the attention message
        if (uid == temp) {
            setSecond(22);
            param.setTalkType(1007);
            CoreUtils.send(new RoomTalkEvent.OnChatMessageAccept(param));
        }
    }

    @Override
    public void setCharmLevel(int charmLevel) {
        // Writes the inherited charmLevel field, since this class declares no field of its own by
        // that name.
        this.charmLevel = charmLevel;
    }

    @Override
    public int getCharmLevel() {
        return charmLevel;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }


    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("minute", minute);
        data.put("uid", uid);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        minute = data.getIntValue("minute");
        uid = data.getLong("uid");
    }
}
