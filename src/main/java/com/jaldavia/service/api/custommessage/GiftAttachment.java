/*
 * Packs a gift notice into the JSON data object of a custom room message, reads it back, and
 * passes it on at dispatch. packData and parseData use the same three keys, so the two round-trip
 * only while their key lists match; a key added to one must be added to the other.
 */
package com.jaldavia.service.api.custommessage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.core.gift.GiftMessage;
import com.base.core.im.custom.bean.IMCustomAttachment;
import com.base.core.im.custom.bean.RoomMessage;
import com.dalvenix.core.CoreUtils;
import com.jaldavia.service.api.connect.ConnectEvent;
import com.jaldavia.service.api.gift.bean.GiftMagicInfo;

/**
 * A gift sent in any room (first 14): the gift message, its magic effect and when it was sent.
 * Dispatching hands it to the all-rooms gift handling.
 */
public class GiftAttachment extends IMCustomAttachment {
    private GiftMessage giftMessage;
    private GiftMagicInfo giftMagicInfo;
    private long time;

    public GiftAttachment() {
    }

    public GiftAttachment(int first, int second) {
        super(first, second);
    }

    public GiftMessage getGiftMessage() {
        return giftMessage;
    }

    public void setGiftMessage(GiftMessage giftMessage) {
        this.giftMessage = giftMessage;
    }

    public GiftMagicInfo getGiftMagicInfo() {
        return giftMagicInfo;
    }

    public void setGiftMagicInfo(GiftMagicInfo giftMagicInfo) {
        this.giftMagicInfo = giftMagicInfo;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Both beans go in as JSON trees built by JSON.toJSON, and a null bean is stored as a null
     * value.
     */
    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("giftMessage", JSON.toJSON(giftMessage));
        data.put("giftMagicInfo", JSON.toJSON(giftMagicInfo));
        data.put("time", time);
        return data;
    }

    /**
     * A key missing from data leaves its bean null and time 0, so readers of the getters must
     * allow for a partial gift.
     */
    @Override
    protected void parseData(JSONObject data) {
        giftMessage = data.getObject("giftMessage", GiftMessage.class);
        giftMagicInfo = data.getObject("giftMagicInfo", GiftMagicInfo.class);
        time = data.getLongValue("time");
    }

    /**
     * The inherited dispatch runs first, then the all-rooms gift event is posted with the whole
     * RoomMessage rather than just this attachment.
     */
    @Override
    public void dispatch(RoomMessage message) {
        super.dispatch(message);
        CoreUtils.send(new ConnectEvent.OnGiftAllMsg(message));
    }
}
