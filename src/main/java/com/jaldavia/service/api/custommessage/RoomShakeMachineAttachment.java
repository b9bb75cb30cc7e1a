/*
 * Wraps one shake machine prize bean for a custom room message, nested under the single key "bean"
 * in its data object.
 */
package com.jaldavia.service.api.custommessage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.core.im.custom.bean.IMCustomAttachment;
import com.jaldavia.service.api.room.bean.RoomShakeBean;

/**
 * A shake machine prize shown in the room chat: the prize as its bean.
 */
public class RoomShakeMachineAttachment extends IMCustomAttachment {
    private RoomShakeBean bean;

    public RoomShakeMachineAttachment() {
    }

    public RoomShakeMachineAttachment(int first, int second) {
        super(first, second);
    }

    public RoomShakeBean getBean() {
        return bean;
    }

    public void setBean(RoomShakeBean bean) {
        this.bean = bean;
    }

    /**
     * A null bean is written as a null value under "bean".
     */
    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("bean", JSON.toJSON(bean));
        return data;
    }

    /**
     * getObject turns the nested object back into a RoomShakeBean, and without that key the bean
     * is null.
     */
    @Override
    protected void parseData(JSONObject data) {
        bean = data.getObject("bean", RoomShakeBean.class);
    }
}
