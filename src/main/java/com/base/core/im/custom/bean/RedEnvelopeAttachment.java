/*
 * Carries an id, a state and an expiry time as the payload of a custom attachment. packData writes
 * the three fields into a fastjson object under the keys "id", "state" and "expireTime". parseData
 * lets the parent parse first and then reads the same keys back, so the key names on both sides
 * must stay in step.
 */
package com.base.core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.dalvenix.core.log.L;

public class RedEnvelopeAttachment extends CustomAttachment {
    private static final String TAG = "RedEnvelopeMsg";
    private long id;
    private int state;
    private long expireTime;

    public RedEnvelopeAttachment(int first, int second) {
        super(first, second);
    }

    public long getExpireTime() {
        return expireTime;
    }

    public long getId() {
        return id;
    }

    public int getState() {
        return state;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("id", id);
        data.put("state", state);
        data.put("expireTime", expireTime);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        if (data != null) {
            // The fields are read in order. If one read throws, for example a missing key that
            // unboxes null, the earlier fields keep their new values and the later ones keep their
            // old ones.
            try {
                id = data.getLong("id");
                state = data.getInteger("state");
                expireTime = data.getLong("expireTime");
            } catch (Exception e) {
                e.printStackTrace();
                L.f(TAG, "parseData " + e.getMessage());
            }
        }
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setState(int state) {
        this.state = state;
    }
}
