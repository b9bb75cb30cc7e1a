/*
 * Declares the IM message service: sending a typed message with an action and request key,
 * deleting a recent contact, and reading or clearing unread counts.
 */
package com.base.core.im.message;

import com.base.core.BaseAction;
import com.pelridor.xchat_framework.coremanager.IBaseCore;

public interface IIMMessageCore extends IBaseCore {

    /**
     * 发送消息
     *
     * @param msgType   类型 ,0=普通类型
     */
    void sendMessage(String imAccount, String uid, int msgType, BaseAction action, String requestKey);

    /**
     * 删除 RecentContact
     */
    void deleteRecentContact(String account);

    /**
     * 未读数量
     */
    int queryUnreadMsg();
    void clearAllUnreadMsg();
}
