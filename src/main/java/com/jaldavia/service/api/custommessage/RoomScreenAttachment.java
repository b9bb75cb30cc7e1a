package com.jaldavia.service.api.custommessage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.core.im.custom.bean.IMCustomAttachment;
import com.dalvenix.core.util.Json;
import com.dalvenix.core.util.JsonParserUtil;
import com.jaldavia.service.api.room.bean.RoomScreen;

/**
 * A public screen row of the room chat (a greeting and the like), carried as its RoomScreen bean.
 */
public class RoomScreenAttachment extends IMCustomAttachment {
    private RoomScreen bean;

    public RoomScreenAttachment() {
    }

    public RoomScreenAttachment(int first, int second) {
        super(first, second);
    }

    public RoomScreen getBean() {
        return bean;
    }

    public void setBean(RoomScreen bean) {
        this.bean = bean;
    }

    /** Reads the bean from the socket's data object. */
    public void parseData(Json data) {
        bean = data == null ? null : JsonParserUtil.fromJson(data.toString(), RoomScreen.class);
    }

    @Override
    protected JSONObject packData() {
        return bean == null ? new JSONObject() : (JSONObject) JSON.toJSON(bean);
    }

    @Override
    protected void parseData(JSONObject data) {
        bean = JsonParserUtil.fromJson(data.toJSONString(), RoomScreen.class);
    }
}
