/*
 * Wraps a PrizeData payload in a custom IM room message: parseData fills it from incoming JSON and
 * packData turns it back into a JSONObject. On dispatch the base handling runs first, then the
 * message may be posted as a ConnectEvent.OnWishMsg.
 */
package com.jaldavia.service.api.custommessage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.core.Constants;
import com.base.core.im.custom.bean.IMCustomAttachment;
import com.base.core.im.custom.bean.RoomMessage;
import com.base.core.prize.PrizeData;
import com.jaldavia.service.api.connect.ConnectEvent;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.util.JsonParserUtil;

public class WishAttachment extends IMCustomAttachment {

    private PrizeData prizeData;

    public WishAttachment() {
    }

    @Override
    public void dispatch(RoomMessage message) {
        super.dispatch(message);
        // wish messages are not forwarded when the app version state is 2
        if (Constants.APP_VERSION_STATE != 2) {
            CoreUtils.send(new ConnectEvent.OnWishMsg(message));
        }
    }

    public PrizeData getPrizeData() {
        return prizeData;
    }

    @Override
    protected JSONObject packData() {
        // Fastjson parses the string that JsonParserUtil.d returns for prizeData into the outgoing
        // JSONObject.
        return JSON.parseObject(JsonParserUtil.d(prizeData));
    }

    @Override
    protected void parseData(JSONObject data) {
        // Turns the JSONObject back into a string and reads a PrizeData from it through
        // JsonParserUtil.c; the result replaces any earlier prizeData.
        setPrizeData(JsonParserUtil.c(data.toJSONString(), PrizeData.class));
    }

    public void setPrizeData(PrizeData prizeData) {
        this.prizeData = prizeData;
    }

    public WishAttachment(int first, int second) {
        super(first, second);
    }
}
