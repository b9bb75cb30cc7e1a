/*
 * Moves the room's per-user charm map in and out of a custom message's data object and posts a
 * charm change event at dispatch. The map is written as one JSON tree under "latestCharm" and read
 * back from that key as text.
 */
package com.jaldavia.service.api.custommessage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.base.core.bean.RoomCharmInfo;
import com.base.core.im.custom.bean.IMCustomAttachment;
import com.base.core.im.custom.bean.RoomMessage;
import com.dalvenix.core.CoreUtils;
import com.jaldavia.service.api.room.RoomEvent;
import java.util.Map;

/**
 * The room's charm values (first 33, second 1): the latest charm per user, keyed by uid.
 * Dispatching updates the seats' charm.
 */
public class RoomCharmAttachment extends IMCustomAttachment {
    /**
     * Keys are uid strings, since JSON object keys are text. The map is null when the message
     * carried none.
     */
    private Map<String, RoomCharmInfo> latestCharm;

    public RoomCharmAttachment() {
    }

    public RoomCharmAttachment(int first, int second) {
        super(first, second);
    }

    public Map<String, RoomCharmInfo> getLatestCharm() {
        return latestCharm;
    }

    public void setLatestCharm(Map<String, RoomCharmInfo> latestCharm) {
        this.latestCharm = latestCharm;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("latestCharm", JSON.toJSON(latestCharm));
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // getString returns the nested object as JSON text. The TypeReference subclass keeps the
        // generic type when that text is parsed, so the values come back as RoomCharmInfo rather
        // than plain maps.
        String latestCharmJson = data.getString("latestCharm");
        latestCharm = latestCharmJson == null ? null : JSON.parseObject(latestCharmJson, new TypeReference<Map<String, RoomCharmInfo>>() {});
    }

    @Override
    public void dispatch(RoomMessage message) {
        super.dispatch(message);
        CoreUtils.send(new RoomEvent.OnCharmChange(message));
    }
}
