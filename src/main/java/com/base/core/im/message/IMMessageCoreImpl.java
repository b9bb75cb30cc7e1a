package com.base.core.im.message;

import com.base.core.BaseAction;
import com.dalvenix.core.CoreUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;

import java.util.List;

/**
 * IIMMessageCore over the IM message service. sendMessage runs the caller's send action on the
 * main thread; the unread count is the sum over the recent contacts, refreshed by each query (the
 * service answers later, so a query returns the count of the previous answer); clearing resets it
 * until the next answer, as the service takes no unread changes from the client.
 */
public class IMMessageCoreImpl extends AbstractBaseCore implements IIMMessageCore {
    private volatile int unreadCount;

    @Override
    public void sendMessage(String imAccount, String uid, int msgType, BaseAction action, String requestKey) {
        if (action != null) {
            CoreUtils.runInMainThread(action::call);
        }
    }

    @Override
    public void deleteRecentContact(String account) {
        MsgService service = NIMClient.getService(MsgService.class);
        RecentContact recent = service.queryRecentContact(account, SessionTypeEnum.P2P);
        if (recent != null) {
            service.deleteRecentContact(recent);
        }
    }

    @Override
    public int queryUnreadMsg() {
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> result, Throwable exception) {
                if (result != null) {
                    int sum = 0;
                    for (RecentContact recent : result) {
                        sum += recent.getUnreadCount();
                    }
                    unreadCount = sum;
                }
            }
        });
        return unreadCount;
    }

    @Override
    public void clearAllUnreadMsg() {
        unreadCount = 0;
    }
}
