package com.pelridor.xchat_framework.common;

import android.app.Activity;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * What a chat session's input actions work on: the screen, the other party's account, the
 * session type and the sender of messages.
 */
public class Container {

    /** Sends a message of this session; true when it was handed on. */
    public interface MessageSender {
        boolean sendMessage(IMMessage message);

        /** The input panel (soft keyboard) opened over the messages. */
        void onInputPanelExpand();
    }

    public final Activity activity;
    public final String account;
    public final SessionTypeEnum sessionType;
    public final MessageSender proxy;

    public Container(Activity activity, String account, SessionTypeEnum sessionType, MessageSender proxy) {
        this.activity = activity;
        this.account = account;
        this.sessionType = sessionType;
        this.proxy = proxy;
    }

    public void release() {
    }
}
