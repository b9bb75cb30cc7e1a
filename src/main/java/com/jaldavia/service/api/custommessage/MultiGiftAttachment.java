/*
 * Wraps a GiftMessage as the whole attachment JSON, converted through JsonParserUtil in packData
 * and parseData, and posts the room message as a multi-gift event on dispatch. The uid, charmLevel
 * and experLevel fields live only on this instance, because neither packData nor parseData reads
 * or writes them.
 */
package com.jaldavia.service.api.custommessage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.core.gift.GiftMessage;
import com.base.core.im.custom.bean.IMCustomAttachment;
import com.base.core.im.custom.bean.RoomMessage;
import com.jaldavia.service.api.connect.ConnectEvent;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.util.JsonParserUtil;

public class MultiGiftAttachment extends IMCustomAttachment{

    private GiftMessage giftMessage;
    private String uid;
    /**
     * This class declares its own level fields, so the overridden getters and setters below read
     * and write these fields rather than any superclass state.
     */
    private int charmLevel;
    private int experLevel;

    public MultiGiftAttachment() {
    }

    public MultiGiftAttachment(int first, int second) {
        super(first, second);
    }

    @Override
    protected JSONObject packData() {
        // The JSON has exactly the shape of GiftMessage, so parseData can rebuild the same object
        // from it.
        return JSON.parseObject(JsonParserUtil.toJson(giftMessage));
    }

    @Override
    protected void parseData(JSONObject data) {
        this.setGiftMessage(JsonParserUtil.fromJson(data.toJSONString(), GiftMessage.class));
    }

    public void setGiftMessage(GiftMessage giftMessage) {
        this.giftMessage = giftMessage;
    }

    public GiftMessage getGiftMessage() {
        return giftMessage;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    @Override
    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    @Override
    public int getCharmLevel() {
        return charmLevel;
    }

    @Override
    public void setExperLevel(int experLevel) {
        this.experLevel = experLevel;
    }

    @Override
    public int getExperLevel() {
        return experLevel;
    }

    @Override
    public void dispatch(RoomMessage message) {
        super.dispatch(message);
        CoreUtils.send(new ConnectEvent.OnGiftMultiMsg(message));
    }
}
