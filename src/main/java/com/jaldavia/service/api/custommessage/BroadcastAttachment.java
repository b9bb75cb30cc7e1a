/*
 * Wraps a BroadcastBean that travels as the whole attachment JSON: packData serializes the bean
 * and parseData rebuilds it from the received object. Dispatch attaches the bean to the room
 * message and posts a broadcast event.
 */
package com.jaldavia.service.api.custommessage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.core.im.custom.bean.IMCustomAttachment;
import com.base.core.im.custom.bean.RoomMessage;
import com.base.core.im.custom.bean.message.BroadcastBean;
import com.jaldavia.service.api.connect.ConnectEvent;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.util.JsonParserUtil;

public class BroadcastAttachment extends IMCustomAttachment {

	private BroadcastBean bean;

	public BroadcastAttachment() {
	}

	public BroadcastAttachment(int first, int second) {
		super(first, second);
	}

	@Override
	protected JSONObject packData() {
		return JSON.parseObject(JsonParserUtil.toJson(bean));
	}

	@Override
	protected void parseData(JSONObject data) {
		this.setBean(JsonParserUtil.fromJson(data.toJSONString(), BroadcastBean.class));
	}

	public BroadcastBean getBean() {
		return bean;
	}

	public void setBean(BroadcastBean bean) {
		this.bean = bean;
	}

	@Override
	public void dispatch(RoomMessage message) {
		super.dispatch(message);
		// Nothing is posted when parsing produced no bean. The head flag is true only when second
		// equals 1, so a second of 2 gives false.
		if(bean != null){
            bean.setHead(second == 1);
            message.setBroadcastBean(bean);
            CoreUtils.send(new ConnectEvent.OnBroadcastMsg(message));
        }
	}

}
