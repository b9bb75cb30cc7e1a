/*
 * Relays a tapped IM notification. The intent extra holds a list of IMMessage objects, and only
 * the last one decides where to go. Without a logged-in uid, the splash screen opens instead. A
 * custom message whose attachment has first value 6 and a positive uid goes through
 * CommonConstant.exitRoomWithContext; other custom messages, and plain messages without a session
 * id, open the main screen; plain messages with a session id open a one-to-one chat. The activity
 * shows no UI and finishes in every case.
 */
package com.jaldavia.mobile.ui.launch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.base.core.im.custom.bean.CustomAttachment;
import com.base.core.im.custom.bean.OpenRoomNoticeAttachment;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.CommonConstant;
import com.jaldavia.mobile.base.activity.BaseActivity;
import com.jaldavia.mobile.home.api.IHomeModuleSvr;
import com.jaldavia.service.api.im.IChatModuleSvr;
import com.jaldavia.service.api.user.IUserService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;

public class NimMiddleActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            // Unchecked cast: the extra must be an ArrayList of IMMessage. A missing extra gives
            // null and skips all routing.
            ArrayList<IMMessage> messages = (ArrayList<IMMessage>) getIntent().getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
            if (messages != null && messages.size() > 0) {
                Log.i("NimMiddleActivity", "onCreate uid: " + SC.getSvr(IUserService.class).getProfile().getAccount().getUid());
                // A uid of zero or below counts as not logged in.
                if (SC.getSvr(IUserService.class).getProfile().getAccount().getUid() <= 0) {
                    startActivity(new Intent(this, SplashActivity.class));
                } else {
                    Log.i("NimMiddleActivity", "onCreate messages: " + messages.size());
                    // Only the last element is routed; earlier messages are ignored.
                    IMMessage message = messages.get(messages.size() - 1);
                    Log.i("NimMiddleActivity", "onCreate sessionId: " + message.getSessionId());
                    Log.i("NimMiddleActivity", "onCreate type: " + message.getMsgType());
                    if (message.getMsgType() == MsgTypeEnum.custom) {
                        CustomAttachment attachment = (CustomAttachment) message.getAttachment();
                        // A getFirst() value of 6 is the only case cast to
                        // OpenRoomNoticeAttachment. A non-positive uid in that attachment falls
                        // back to the main screen.
                        if (attachment.getFirst() == 6) {
                            OpenRoomNoticeAttachment roomAttachment = (OpenRoomNoticeAttachment) attachment;
                            if (roomAttachment.getUid() > 0) {
                                CommonConstant.exitRoomWithContext(this, roomAttachment.getUid());
                            } else {
                                SC.getSvr(IHomeModuleSvr.class).gotoMain(this);
                            }
                        } else {
                            SC.getSvr(IHomeModuleSvr.class).gotoMain(this);
                        }
                    } else {
                        if (TextUtils.isEmpty(message.getSessionId())) {
                            SC.getSvr(IHomeModuleSvr.class).gotoMain(this);
                        } else {
                            SC.getSvr(IChatModuleSvr.class).startP2PSession(this, message.getSessionId());
                        }
                    }
                }
            }
        }
        // Runs on every path, including a null intent or an empty list.
        finish();
    }
}
