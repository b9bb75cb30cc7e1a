/*
 * Turns an IM message into a single log line of its id, session, sender, type, status, time,
 * content and attachment JSON.
 */
package com.base.core.utils.log;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * One-line log texts of IM objects.
 */
public class LogFactory {

    public static String toStr(IMMessage message) {
        if (message == null) {
            return "null";
        }
        MsgAttachment attachment = message.getAttachment();
        // Getters are printed as returned, so missing fields show as "null", and a message without
        // an attachment prints attachment=null.
        return "IMMessage{uuid=" + message.getUuid()
                + ", session=" + message.getSessionId() + "/" + message.getSessionType()
                + ", from=" + message.getFromAccount()
                + ", type=" + message.getMsgType()
                + ", status=" + message.getStatus()
                + ", time=" + message.getTime()
                + ", content=" + message.getContent()
                + ", attachment=" + (attachment == null ? null : attachment.toJson(false))
                + "}";
    }
}
