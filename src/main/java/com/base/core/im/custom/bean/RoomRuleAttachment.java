/*
 * Packs the rule text and the post time into the message data and reads them back by the same
 * keys.
 */
package com.base.core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * The room's rules (play info) shown in the room talk list, with the time they were posted.
 */
public class RoomRuleAttachment extends IMCustomAttachment {
    private String rule;
    /**
     * This field hides IMCustomAttachment's private time. The getTime and setTime here touch only
     * this one, which is the value sent as data.
     */
    private long time;

    public RoomRuleAttachment() {
    }

    public RoomRuleAttachment(int first, int second) {
        super(first, second);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("rule", rule);
        data.put("time", time);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        rule = data.getString("rule");
        // A missing time reads as 0.
        time = data.getLongValue("time");
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
