/*
 * Turns a JSON envelope into a CustomAttachment subclass, and builds that envelope for sending.
 * The envelope holds integer keys first and second plus an optional data object. parse reads both
 * integers, picks the subclass by first alone, constructs it with both values, then hands the data
 * object to fromJson to fill its fields. Any exception is logged and swallowed, so callers see
 * null for bad input or an unknown first, and may see a partly filled attachment if fromJson
 * itself throws.
 */
package com.base.core.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.core.im.custom.bean.nim.NimGiftAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.dalvenix.core.log.L;

public class CustomAttachParser implements MsgAttachmentParser {
    private static final String TAG = "CustomAttachParser";

    /**
     * Builds the envelope parse expects; when obj is null the data key is left out, so packData(3,
     * 1, null) yields an object holding only first 3 and second 1.
     */
    public static String packData(int first, int second, JSONObject obj) {
        JSONObject data = new JSONObject();
        data.put("first", first);
        data.put("second", second);
        if (obj != null) {
            data.put("data", obj);
        }

        return data.toJSONString();
    }

    @Override
    public MsgAttachment parse(String json) {
        L.a(TAG, "parse json = " + json);

        CustomAttachment attachment = null;
        try {
            JSONObject obj = JSON.parseObject(json);
            // getInteger returns an Integer, so a missing first or second key fails here on
            // unboxing and the catch returns null.
            int first = obj.getInteger("first");
            int second = obj.getInteger("second");

            // Only first selects the class; second is passed through unchanged. A first with no
            // case, such as 99, leaves attachment null and skips fromJson.
            switch (first) {
                case 3:
                    attachment = new NimGiftAttachment(first, second);
                    break;
                case 6:
                    attachment = new OpenRoomNoticeAttachment(first, second);
                    break;
                case 23:
                    attachment = new GiftWallGuardianAttachment(first, second);
                    break;
                case 70:
                    attachment = new TitleGetAttachment(first, second);
                    break;
                case 10:
                    attachment = new NoticeAttachment(first, second);
                    break;
                case 11:
                    attachment = new RedPacketAttachment(first, second);
                    break;
                case 20:
                    attachment = new ShareFansAttachment(first, second);
                    break;
                case 21:
                    attachment = new CommonInviteMsgAttachment(first, second);
                    break;
                case 81:
                    attachment = new InviteToEnterRoom2Attachment(first, second);
                    break;
                case 82:
                    attachment = new InviteRelationMsgAttachment(first, second);
                    break;
                case 13: //部分文字可点击
                    attachment = new PartClickableTxtAttachment(first, second);
                    break;
                case 14:
                    attachment = new InviteToEnterRoomAttachment(first, second);
                    break;
                case 15:
                    attachment = new GroupSystemMsgAttachment(first, second);
                    break;
                case 16:
                    attachment = new RedEnvelopeAttachment(first, second);
                    break;
                case 17:
                    attachment = new InviteCpMsgAttachment(first, second);
                    break;
                case 18:
                    attachment = new SingleLangNotifyMsgAttachment(first, second);
                    break;
                case 45:
                    attachment = new MedalGetAttachment(first, second);
                    break;
                case 46:
                    attachment = new GamePackAttachment(first, second);
                    break;
                case 47:
                    attachment = new ReportAttachment(first, second);
                    break;
                case 48:
                    attachment = new NewGiftAttachment(first, second);
                    break;
                default:
                    break;
            }

            // An absent data key gives null here, and that null is passed to fromJson as is.
            JSONObject data = obj.getJSONObject("data");
            if (attachment != null) {
                attachment.fromJson(data);
            }
        } catch (Exception e) {
            // attachment was assigned before fromJson ran, so an exception thrown inside fromJson
            // still returns the constructed object rather than null.
            L.g(TAG, "parse exception: ", e);
        }

        return attachment;
    }
}
