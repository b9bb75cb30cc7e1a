/*
 * Carries a mic-seat countdown made of a count time and a seat position, stored in JSON under
 * micTimerCount and micTimerPosition. Dispatch posts the room message as a countdown event and
 * does not read either field itself.
 */
package com.jaldavia.service.api.custommessage;

import com.alibaba.fastjson.JSONObject;
import com.base.core.im.custom.bean.IMCustomAttachment;
import com.base.core.im.custom.bean.RoomMessage;
import com.jaldavia.service.api.connect.ConnectEvent;
import com.dalvenix.core.CoreUtils;

/**
 * Description:麦上倒计时
 */
public class CountdownAttachment extends IMCustomAttachment {
    private int countTime;
    private int position;

    public CountdownAttachment() {
    }

    public CountdownAttachment(int first, int second) {
        super(first, second);
    }

    @Override
    public void dispatch(RoomMessage message) {
        super.dispatch(message);
        CoreUtils.send(new ConnectEvent.OnCountdown(message));
    }

    public int getCountTime() {
        return countTime;
    }

    public void setCountTime(int countTime) {
        this.countTime = countTime;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * These keys must match the ones parseData reads, so that a packed message round-trips.
     */
    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("micTimerCount", countTime);
        data.put("micTimerPosition", position);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // super.parseData is not called here, and a missing key reads as 0 through getIntValue.
        countTime = data.getIntValue("micTimerCount");
        position = data.getIntValue("micTimerPosition");
    }
}
