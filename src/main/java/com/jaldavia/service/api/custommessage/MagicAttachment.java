/*
 * Wraps a GiftMagicInfo as the whole attachment JSON: parseData logs the raw data and rebuilds the
 * info, and packData serializes it back. Dispatch posts the room message as a gift-magic event,
 * and it does so whether or not the info was parsed.
 */
package com.jaldavia.service.api.custommessage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.core.im.custom.bean.IMCustomAttachment;
import com.base.core.im.custom.bean.RoomMessage;
import com.jaldavia.service.api.connect.ConnectEvent;
import com.jaldavia.service.api.gift.bean.GiftMagicInfo;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.JsonParserUtil;

public class MagicAttachment extends IMCustomAttachment {

    private GiftMagicInfo giftMagicInfo;

    public MagicAttachment() {
    }

    public MagicAttachment(int first, int second) {
        super(first, second);
    }

    @Override
    protected JSONObject packData() {
        return JSON.parseObject(JsonParserUtil.toJson(giftMagicInfo));
    }

    @Override
    protected void parseData(JSONObject data) {
        // The raw payload is logged before conversion, so data that fails to convert still shows
        // up in the debug log.
        L.d("MagicAttachment parseData: " + data);
        this.setGiftMagicInfo(JsonParserUtil.fromJson(data.toString(), GiftMagicInfo.class));
    }

    public GiftMagicInfo getGiftMagicInfo() {
        return giftMagicInfo;
    }

    public void setGiftMagicInfo(GiftMagicInfo giftMagicInfo) {
        this.giftMagicInfo = giftMagicInfo;
    }

    @Override
    public void dispatch(RoomMessage message) {
        super.dispatch(message);
        CoreUtils.send(new ConnectEvent.OnGiftMagicMsg(message));
    }
}
