/*
 * Attachment type with no payload of its own: it packs an empty data object and leaves parsing to
 * the base class.
 */
package com.base.core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class GamePackAttachment extends CustomAttachment {

    public GamePackAttachment(int first, int second) {
        super(first, second);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
    }
}
