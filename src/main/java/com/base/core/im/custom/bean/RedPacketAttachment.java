/*
 * Maps a RedPacketInfoV2 to and from the message data object through fastjson bean conversion.
 */
package com.base.core.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.core.redpacket.bean.RedPacketInfoV2;

/**
 * A red packet message (type 11): the packet's info is the message data.
 */
public class RedPacketAttachment extends CustomAttachment {
    private RedPacketInfoV2 redPacketInfo;

    public RedPacketAttachment(int first, int second) {
        super(first, second);
    }

    @Override
    protected JSONObject packData() {
        // When no info is set, the data is null, and that null goes to
        // IMCustomAttachParser.packData as it is.
        return redPacketInfo == null ? null : (JSONObject) JSON.toJSON(redPacketInfo);
    }

    @Override
    protected void parseData(JSONObject data) {
        // The whole data object becomes the info, so its keys must match RedPacketInfoV2's
        // properties.
        redPacketInfo = data.toJavaObject(RedPacketInfoV2.class);
    }

    public RedPacketInfoV2 getRedPacketInfo() {
        return redPacketInfo;
    }

    public void setRedPacketInfo(RedPacketInfoV2 redPacketInfo) {
        this.redPacketInfo = redPacketInfo;
    }
}
