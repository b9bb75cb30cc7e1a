package com.jaldavia.service.api.custommessage;

import com.alibaba.fastjson.JSONObject;
import com.base.core.im.custom.bean.IMCustomAttachment;
import com.base.core.im.custom.bean.RoomMessage;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.util.JsonParserUtil;
import com.jaldavia.service.api.connect.ConnectEvent;
import com.jaldavia.service.api.room.bean.LivePkData;
import com.jaldavia.service.api.room.bean.LivePkFinishData;
import com.jaldavia.service.api.room.bean.LivePkGiftData;
import com.jaldavia.service.api.room.bean.LivePkUser;

/**
 * A live PK's step (first 63, on the room socket's PKRoute). Dispatching posts the event of its second for
 * VideoPkCtrl and the live screen: 1 an invitation (LivePkUser), 2 the PK started (LivePkData), 3 the invitation
 * refused, 4 the scores (LivePkGiftData), 5 the result (LivePkFinishData), 6 the PK ended. No file gives these
 * seconds: they are this project's.
 */
public class PkAttachment extends IMCustomAttachment {
    private String data;

    public PkAttachment() {
    }

    public PkAttachment(int first, int second) {
        super(first, second);
    }

    @Override
    protected JSONObject packData() {
        return data == null ? new JSONObject() : JSONObject.parseObject(data);
    }

    @Override
    protected void parseData(JSONObject data) {
        this.data = data.toJSONString();
    }

    @Override
    public void dispatch(RoomMessage message) {
        super.dispatch(message);
        switch (second) {
            case 1:
                CoreUtils.send(new ConnectEvent.OnLivePkMsg(JsonParserUtil.fromJson(data, LivePkUser.class)));
                break;
            case 2:
                CoreUtils.send(new ConnectEvent.OnLivePkAgreeMsg(JsonParserUtil.fromJson(data, LivePkData.class)));
                break;
            case 3:
                CoreUtils.send(new ConnectEvent.OnLivePkRejectMsg());
                break;
            case 4:
                CoreUtils.send(new ConnectEvent.OnLivePkGiftMsg(JsonParserUtil.fromJson(data, LivePkGiftData.class)));
                break;
            case 5:
                CoreUtils.send(new ConnectEvent.OnLivePkFinishMsg(JsonParserUtil.fromJson(data, LivePkFinishData.class)));
                break;
            case 6:
                CoreUtils.send(new ConnectEvent.OnLivePkEndMsg());
                break;
            default:
                break;
        }
    }
}
