package com.jaldavia.service.api.custommessage;

import com.alibaba.fastjson.JSONObject;
import com.base.core.im.custom.bean.IMCustomAttachment;

/**
 * A PK message (first 63); nothing in the room reads more than its type codes.
 */
public class PkAttachment extends IMCustomAttachment {

    public PkAttachment() {
    }

    public PkAttachment(int first, int second) {
        super(first, second);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
    }
}
