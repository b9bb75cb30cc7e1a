/*
 * Keeps the received attachment JSON as raw text and decodes it into a LiveGuest only at dispatch.
 * The LiveGuest is tagged with this attachment's second value before a live-guest event is posted.
 * packData contributes no fields and returns an empty object.
 */
package com.jaldavia.service.api.custommessage;

import com.alibaba.fastjson.JSONObject;
import com.base.core.im.custom.bean.IMCustomAttachment;
import com.base.core.im.custom.bean.RoomMessage;
import com.jaldavia.service.api.connect.ConnectEvent;
import com.jaldavia.service.api.room.bean.LiveGuest;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.util.JsonParserUtil;

public class LiveGuestAttachment extends IMCustomAttachment {

    private String param;

    public LiveGuestAttachment() {
    }

    public LiveGuestAttachment(int first, int second) {
        super(first, second);
    }

    @Override
    protected JSONObject packData() {
        return new JSONObject();
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        param = data.toJSONString();
    }

    @Override
    public void dispatch(RoomMessage message) {
        super.dispatch(message);
        // Decoding waits until this point, so parseData must have run first to fill param.
        // Otherwise there is no text to decode.
        LiveGuest liveGuest = JsonParserUtil.fromJson(this.param, LiveGuest.class);
        liveGuest.setSecond(this.second);
        CoreUtils.send(new ConnectEvent.OnLiveGuestMsg(liveGuest));
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

}
