// Stand-in for the NIM SDK (com.netease.nimlib.sdk): makes the messages the client sends.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.impl.IMMessageImpl;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

public final class MessageBuilder {

    private MessageBuilder() {
    }

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        IMMessageImpl message = IMMessageImpl.outgoing(sessionId, sessionType, MsgTypeEnum.text);
        message.setContent(text);
        return message;
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, String content, MsgAttachment attachment) {
        return createCustomMessage(sessionId, sessionType, content, attachment, null);
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, String content, MsgAttachment attachment, CustomMessageConfig config) {
        IMMessageImpl message = IMMessageImpl.outgoing(sessionId, sessionType, MsgTypeEnum.custom);
        message.setContent(content);
        message.setAttachment(attachment);
        message.setConfig(config);
        return message;
    }

    public static IMMessage createAudioMessage(String sessionId, SessionTypeEnum sessionType, File file, long duration) {
        IMMessageImpl message = IMMessageImpl.outgoing(sessionId, sessionType, MsgTypeEnum.audio);
        message.setAttachment(new AudioAttachment(file.getPath(), duration));
        return message;
    }

    public static IMMessage createImageMessage(String sessionId, SessionTypeEnum sessionType, File file) {
        IMMessageImpl message = IMMessageImpl.outgoing(sessionId, sessionType, MsgTypeEnum.image);
        message.setAttachment(new ImageAttachment(file.getPath()));
        return message;
    }

    /** A message that is only an anchor in time for queries; it is never sent. */
    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum sessionType, long time) {
        IMMessageImpl message = IMMessageImpl.outgoing(sessionId, sessionType, MsgTypeEnum.text);
        message.setTime(time);
        return message;
    }
}
