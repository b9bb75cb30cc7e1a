/*
 * Wraps a game Item as the whole attachment JSON: packData serializes the item through
 * JsonParserUtil, and parseData rebuilds it from the text of the received object. Dispatch only
 * runs the superclass handling and posts no event of its own.
 */
package com.jaldavia.service.api.custommessage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.core.im.custom.bean.IMCustomAttachment;
import com.base.core.im.custom.bean.RoomMessage;
import com.jaldavia.service.api.app.game.Item;
import com.dalvenix.core.util.JsonParserUtil;

public class GameAttachment extends IMCustomAttachment {

    private Item item;

    public GameAttachment() {
    }

    public GameAttachment(int first, int second) {
        super(first, second);
    }

    @Override
    protected JSONObject packData() {
        return JSON.parseObject(JsonParserUtil.toJson(item));
    }

    @Override
    protected void parseData(JSONObject data) {
        // Each parse replaces the previous item as a whole.
        this.setItem(JsonParserUtil.fromJson(data.toString(), Item.class));
    }

    public Item getItem() {
        return item;
    }

    public void setItem(Item item) {
        this.item = item;
    }

    @Override
    public void dispatch(RoomMessage message) {
        super.dispatch(message);
    }
}
