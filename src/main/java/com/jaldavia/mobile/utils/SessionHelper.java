/*
 * Opens a peer-to-peer chat through the chat module service, but only when the target account
 * differs from the signed-in user's uid. The uid is compared as a decimal string, so an account
 * equal to it opens nothing.
 */
package com.jaldavia.mobile.utils;

import android.content.Context;

import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.im.IChatModuleSvr;
import com.jaldavia.service.api.user.IUserService;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class SessionHelper {

    /**
     * 启动聊天
     */
    public static void startSession(Context context, String account) {
        // Passes no anchor message and lets the self-check decide whether a chat opens.
        startSessionUnlessSelf(context, account, null);
    }

    /**
     * 启动聊天，不能和自己聊天
     */
    public static void startSessionUnlessSelf(Context context, String account, IMMessage anchor) {
        // A null account never equals the uid string, so it still reaches startP2PSession.
        if (!String.valueOf(SC.get(IUserService.class).getProfile().getUserInfo().getUid()).equals(account)) {
            SC.get(IChatModuleSvr.class).startP2PSession(context, account);
        }
    }
}
