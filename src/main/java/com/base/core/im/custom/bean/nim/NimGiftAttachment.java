/*
 * Flattens the gift's properties and the sender's uid into one data object, and reads both back
 * from that same object.
 */
package com.base.core.im.custom.bean.nim;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.core.gift.GiftMessage;
import com.base.core.im.custom.bean.CustomAttachment;

/**
 * A gift sent in a private chat (type 3): the sender's uid and the gift as the message data.
 */
public class NimGiftAttachment extends CustomAttachment {
    private String uid;
    private GiftMessage giftReceiveInfo;

    public NimGiftAttachment(int first, int second) {
        super(first, second);
    }

    @Override
    protected JSONObject packData() {
        // Without gift info, the data holds only uid. Any uid key that came from the gift is
        // replaced by the next line.
        JSONObject data = giftReceiveInfo == null ? new JSONObject() : (JSONObject) JSON.toJSON(giftReceiveInfo);
        data.put("uid", uid);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        uid = data.getString("uid");
        // The gift is built from the whole data object, uid key included.
        giftReceiveInfo = data.toJavaObject(GiftMessage.class);
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public GiftMessage getGiftReceiveInfo() {
        return giftReceiveInfo;
    }

    public void setGiftReceiveInfo(GiftMessage giftReceiveInfo) {
        this.giftReceiveInfo = giftReceiveInfo;
    }
}
