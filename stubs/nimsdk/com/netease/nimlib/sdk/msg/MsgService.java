// Stand-in for the NIM SDK (com.netease.nimlib.sdk): sending, storing and querying messages and recent contacts.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;

import java.util.List;

public interface MsgService {
    InvocationFuture<Void> sendMessage(IMMessage message, boolean resend);

    /** Stores a message as if it were part of the conversation, without sending it. */
    InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify);

    InvocationFuture<Void> sendCustomNotification(CustomNotification notification);

    InvocationFuture<List<RecentContact>> queryRecentContacts();

    RecentContact queryRecentContact(String contactId, SessionTypeEnum sessionType);

    /** Stores the changes made to this recent contact (tag, extension, status). */
    void updateRecent(RecentContact recent);

    void deleteRecentContact(RecentContact recent);

    /** Marks the conversation read: its recent contact's unread count goes back to 0. */
    void clearUnreadCount(String account, SessionTypeEnum sessionType);

    void clearChattingHistory(String account, SessionTypeEnum sessionType);

    /** Clears the local history of a conversation; withServer also clears the server-side copy. */
    default void clearChattingHistory(String account, SessionTypeEnum sessionType, boolean withServer) {
        clearChattingHistory(account, sessionType);
        if (withServer) {
            clearServerHistory(account, sessionType, true);
        }
    }

    void clearServerHistory(String sessionId, SessionTypeEnum sessionType, boolean sync);

    InvocationFuture<Long> deleteMsgSelf(List<IMMessage> messages, String ext);

    List<IMMessage> queryMessageListByUuidBlock(List<String> uuids);

    InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc);

    /** A conversation's messages, newest first: limit of them after skipping offset. */
    InvocationFuture<List<IMMessage>> queryMessageList(String account, SessionTypeEnum sessionType, long offset, int limit);

    InvocationFuture<List<IMMessage>> queryMessageListBySubtype(MsgTypeEnum msgType, IMMessage anchor, int limit, int subtype);

    void updateIMMessage(IMMessage message);

    void registerCustomAttachmentParser(MsgAttachmentParser parser);

    void registerIMMessageFilter(IMMessageFilter filter);
}
