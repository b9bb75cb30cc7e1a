// Stand-in for the NIM SDK (com.netease.nimlib.sdk): the client's state kept in memory (login, messages, recent contacts, team settings) and its services (friends and profiles asked of the chat server the backend stand-in plays); observers and callbacks run on the main thread.
package com.netease.nimlib.impl;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * All messages, conversations and team notify types live only in this object's maps and are lost
 * when the process ends, whereas the SDK keeps them in a local database across restarts.
 */
public final class NimCore implements AuthService, AuthServiceObserver, MsgService, MsgServiceObserve,
        TeamService, UserService, FriendService, MixPushService {

    private static final NimCore INSTANCE = new NimCore();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private StatusCode status = StatusCode.UNLOGIN;
    private String account;
    private boolean notificationEnabled = true;

    /** Every stored message by uuid, in the order stored. */
    private final Map<String, IMMessage> messages = new LinkedHashMap<>();
    private final Map<String, RecentContactImpl> recents = new LinkedHashMap<>();
    private final Map<String, TeamMessageNotifyTypeEnum> teamNotifyTypes = new HashMap<>();
    private MsgAttachmentParser attachmentParser;
    private IMMessageFilter messageFilter;

    private final List<Observer<StatusCode>> statusObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<IMMessage>>> receiveObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<RecentContact>>> recentObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<RecentContact>> recentDeletedObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<IMMessage>> statusOfMessageObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<CustomNotification>> notificationObservers = new CopyOnWriteArrayList<>();

    private NimCore() {
    }

    public static NimCore get() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public <T> T service(Class<T> clazz) {
        if (clazz.isInstance(this)) {
            return (T) this;
        }
        throw new IllegalArgumentException("no NIM service " + clazz.getName());
    }

    void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public synchronized StatusCode getStatus() {
        return status;
    }

    public synchronized String getAccount() {
        return account;
    }

    public synchronized void setNotificationEnabled(boolean enabled) {
        this.notificationEnabled = enabled;
    }

    private static <T> void observe(List<Observer<T>> observers, Observer<T> observer, boolean register) {
        if (observer == null) {
            return;
        }
        if (register) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        } else {
            observers.remove(observer);
        }
    }

    private <T> void notifyAll(List<Observer<T>> observers, final T event) {
        for (final Observer<T> observer : observers) {
            post(() -> observer.onEvent(event));
        }
    }

    private void setStatus(StatusCode newStatus) {
        synchronized (this) {
            status = newStatus;
        }
        notifyAll(statusObservers, newStatus);
    }

    private static String key(String id, SessionTypeEnum type) {
        return type + "/" + id;
    }

    // ---- auth ----

    @Override
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        // Any non-empty account logs in here with no server and no token check, unlike the SDK's
        // login, which authenticates with the server; the account is set and LOGINED reported on
        // the main thread.
        final FutureImpl<LoginInfo> future = new FutureImpl<>();
        if (info == null || info.getAccount() == null || info.getAccount().isEmpty()) {
            future.fail(ResponseCode.RES_UNAUTHORIZED);
            return future;
        }
        setStatus(StatusCode.LOGINING);
        post(() -> {
            synchronized (NimCore.this) {
                account = info.getAccount();
            }
            setStatus(StatusCode.LOGINED);
            future.succeed(info);
        });
        return future;
    }

    @Override
    public void logout() {
        synchronized (this) {
            account = null;
        }
        setStatus(StatusCode.UNLOGIN);
    }

    @Override
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        observe(statusObservers, observer, register);
    }

    // ---- messages ----

    /** Stores a message and makes it the last one of its conversation; returns that conversation. */
    private synchronized RecentContactImpl store(IMMessage message) {
        messages.put(message.getUuid(), message);
        String key = key(message.getSessionId(), message.getSessionType());
        RecentContactImpl recent = recents.remove(key);
        if (recent == null) {
            recent = new RecentContactImpl(message.getSessionId(), message.getSessionType());
        }
        recents.put(key, recent);
        recent.showMessage(message);
        return recent;
    }

    /**
     * Nothing is sent to a server or to the other account here, unlike the SDK: the message turns
     * success or fail only by whether this client is LOGINED when the posted task runs, and resend
     * changes nothing.
     */
    @Override
    public InvocationFuture<Void> sendMessage(final IMMessage message, boolean resend) {
        final FutureImpl<Void> future = new FutureImpl<>();
        if (message.getFromAccount() == null) {
            message.setFromAccount(getAccount());
        }
        message.setStatus(MsgStatusEnum.sending);
        RecentContactImpl recent = store(message);
        notifyAll(statusOfMessageObservers, message);
        notifyAll(recentObservers, Collections.singletonList(recent));
        post(() -> {
            boolean online = getStatus() == StatusCode.LOGINED;
            message.setStatus(online ? MsgStatusEnum.success : MsgStatusEnum.fail);
            RecentContactImpl updated;
            synchronized (NimCore.this) {
                updated = recents.get(key(message.getSessionId(), message.getSessionType()));
                if (updated != null && message.getUuid().equals(updated.getRecentMessageId())) {
                    updated.setMsgStatus(message.getStatus());
                }
            }
            notifyAll(statusOfMessageObservers, message);
            if (updated != null) {
                notifyAll(recentObservers, Collections.singletonList(updated));
            }
            if (online) {
                future.succeed(null);
            } else {
                future.fail(ResponseCode.RES_UNAUTHORIZED);
            }
        });
        return future;
    }

    @Override
    public InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify) {
        RecentContactImpl recent = store(message);
        if (notify) {
            notifyAll(receiveObservers, Collections.singletonList(message));
            notifyAll(recentObservers, Collections.singletonList(recent));
        }
        return FutureImpl.succeeded(null);
    }

    /** An incoming message: stored, counted unread, announced; unless the filter ignores it. */
    public void receive(IMMessage message) {
        IMMessageFilter filter;
        synchronized (this) {
            filter = messageFilter;
        }
        if (filter != null && filter.shouldIgnore(message)) {
            return;
        }
        message.setStatus(MsgStatusEnum.success);
        RecentContactImpl recent = store(message);
        if (message.getConfig() == null || message.getConfig().enableUnreadCount) {
            synchronized (this) {
                recent.addUnread();
            }
        }
        notifyAll(receiveObservers, Collections.singletonList(message));
        notifyAll(recentObservers, Collections.singletonList(recent));
    }

    public void receiveNotification(CustomNotification notification) {
        notifyAll(notificationObservers, notification);
    }

    /**
     * The notification goes nowhere here, unlike the SDK, which delivers it to its target; the
     * future only reports success when logged in and RES_UNAUTHORIZED otherwise.
     */
    @Override
    public InvocationFuture<Void> sendCustomNotification(CustomNotification notification) {
        notification.setFromAccount(getAccount());
        return getStatus() == StatusCode.LOGINED ? FutureImpl.succeeded(null) : FutureImpl.failed(ResponseCode.RES_UNAUTHORIZED);
    }

    @Override
    public synchronized InvocationFuture<List<RecentContact>> queryRecentContacts() {
        List<RecentContact> list = new ArrayList<>(recents.values());
        Collections.sort(list, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        return FutureImpl.succeeded(list);
    }

    @Override
    public synchronized RecentContact queryRecentContact(String contactId, SessionTypeEnum sessionType) {
        return recents.get(key(contactId, sessionType));
    }

    @Override
    public synchronized void updateRecent(RecentContact recent) {
        if (recent instanceof RecentContactImpl) {
            recents.put(key(recent.getContactId(), recent.getSessionType()), (RecentContactImpl) recent);
        }
    }

    @Override
    public void deleteRecentContact(RecentContact recent) {
        if (recent == null) {
            return;
        }
        RecentContact removed;
        synchronized (this) {
            removed = recents.remove(key(recent.getContactId(), recent.getSessionType()));
        }
        if (removed != null) {
            notifyAll(recentDeletedObservers, removed);
        }
    }

    @Override
    public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        RecentContactImpl recent;
        synchronized (this) {
            recent = recents.get(key(account, sessionType));
            if (recent == null || recent.getUnreadCount() == 0) {
                return;
            }
            recent.clearUnread();
        }
        notifyAll(recentObservers, Collections.singletonList(recent));
    }

    @Override
    public synchronized void clearChattingHistory(String account, SessionTypeEnum sessionType) {
        Iterator<IMMessage> iterator = messages.values().iterator();
        while (iterator.hasNext()) {
            IMMessage message = iterator.next();
            if (message.getSessionType() == sessionType && message.getSessionId().equals(account)) {
                iterator.remove();
            }
        }
    }

    /**
     * Only the in-memory messages are cleared, as clearChattingHistory does, and sync is ignored,
     * whereas the SDK also deletes the history on the server.
     */
    @Override
    public void clearServerHistory(String sessionId, SessionTypeEnum sessionType, boolean sync) {
        clearChattingHistory(sessionId, sessionType);
    }

    /**
     * Messages are only dropped from memory and ext is ignored, unlike the SDK's deletion on the
     * server; the time returned is simply the local clock.
     */
    @Override
    public synchronized InvocationFuture<Long> deleteMsgSelf(List<IMMessage> list, String ext) {
        for (IMMessage message : list) {
            messages.remove(message.getUuid());
        }
        return FutureImpl.succeeded(System.currentTimeMillis());
    }

    @Override
    public synchronized List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
        List<IMMessage> result = new ArrayList<>();
        for (String uuid : uuids) {
            IMMessage message = messages.get(uuid);
            if (message != null) {
                result.add(message);
            }
        }
        return result;
    }

    /** The messages of the anchor's conversation before (or after) the anchor, at most limit, nearest first. */
    private synchronized List<IMMessage> around(IMMessage anchor, QueryDirectionEnum direction, int limit, MsgTypeEnum type, Integer subtype) {
        List<IMMessage> found = new ArrayList<>();
        long anchorTime = anchor.getTime();
        for (IMMessage message : messages.values()) {
            if (message.getSessionType() != anchor.getSessionType() || !message.getSessionId().equals(anchor.getSessionId())
                    || message.getUuid().equals(anchor.getUuid())) {
                continue;
            }
            if (type != null && message.getMsgType() != type) {
                continue;
            }
            if (subtype != null && (!(message instanceof IMMessageImpl) || ((IMMessageImpl) message).getSubtype() != subtype)) {
                continue;
            }
            boolean older = anchorTime == 0 || message.getTime() <= anchorTime;
            if (direction == QueryDirectionEnum.QUERY_OLD ? older : message.getTime() >= anchorTime) {
                found.add(message);
            }
        }
        Comparator<IMMessage> byTime = (a, b) -> Long.compare(a.getTime(), b.getTime());
        Collections.sort(found, direction == QueryDirectionEnum.QUERY_OLD ? Collections.reverseOrder(byTime) : byTime);
        return new ArrayList<>(found.subList(0, Math.min(Math.max(limit, 0), found.size())));
    }

    @Override
    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        List<IMMessage> list = around(anchor, direction, limit, null, null);
        boolean ascending = direction == QueryDirectionEnum.QUERY_NEW;
        if (asc != ascending) {
            Collections.reverse(list);
        }
        return FutureImpl.succeeded(list);
    }

    @Override
    public synchronized InvocationFuture<List<IMMessage>> queryMessageList(String account, SessionTypeEnum sessionType, long offset, int limit) {
        List<IMMessage> found = new ArrayList<>();
        for (IMMessage message : messages.values()) {
            if (message.getSessionType() == sessionType && message.getSessionId().equals(account)) {
                found.add(message);
            }
        }
        found.sort((a, b) -> Long.compare(b.getTime(), a.getTime()));
        int from = (int) Math.min(Math.max(offset, 0), found.size());
        return FutureImpl.succeeded(new ArrayList<>(found.subList(from, Math.min(from + Math.max(limit, 0), found.size()))));
    }

    @Override
    public InvocationFuture<List<IMMessage>> queryMessageListBySubtype(MsgTypeEnum msgType, IMMessage anchor, int limit, int subtype) {
        return FutureImpl.succeeded(around(anchor, QueryDirectionEnum.QUERY_OLD, limit, msgType, subtype));
    }

    @Override
    public synchronized void updateIMMessage(IMMessage message) {
        if (messages.containsKey(message.getUuid())) {
            messages.put(message.getUuid(), message);
        }
    }

    @Override
    public synchronized void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        this.attachmentParser = parser;
    }

    /** The registered parser, for whoever turns an attachment's JSON back into the attachment. */
    public synchronized MsgAttachmentParser getAttachmentParser() {
        return attachmentParser;
    }

    @Override
    public synchronized void registerIMMessageFilter(IMMessageFilter filter) {
        this.messageFilter = filter;
    }

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        observe(receiveObservers, observer, register);
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        observe(recentObservers, observer, register);
    }

    @Override
    public void observeRecentContactDeleted(Observer<RecentContact> observer, boolean register) {
        observe(recentDeletedObservers, observer, register);
    }

    @Override
    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        observe(statusOfMessageObservers, observer, register);
    }

    @Override
    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        observe(notificationObservers, observer, register);
    }

    // ---- teams ----

    private synchronized boolean knowsTeam(String teamId) {
        return teamNotifyTypes.containsKey(teamId) || recents.containsKey(key(teamId, SessionTypeEnum.Team));
    }

    /**
     * Only a team with a stored notify type or a conversation is found, and the Team given has
     * just its id and notify type (All when none was set), not the team profile the SDK fetches.
     */
    @Override
    public InvocationFuture<Team> queryTeam(final String teamId) {
        if (!knowsTeam(teamId)) {
            return FutureImpl.failed(ResponseCode.RES_ENONEXIST);
        }
        final TeamMessageNotifyTypeEnum type;
        synchronized (this) {
            TeamMessageNotifyTypeEnum stored = teamNotifyTypes.get(teamId);
            type = stored == null ? TeamMessageNotifyTypeEnum.All : stored;
        }
        return FutureImpl.succeeded(new Team() {
            @Override
            public String getId() {
                return teamId;
            }

            @Override
            public TeamMessageNotifyTypeEnum getMessageNotifyType() {
                return type;
            }

            @Override
            public String getName() {
                // No team profiles are kept here, only notify types and conversations.
                return null;
            }
        });
    }

    @Override
    public InvocationFuture<Team> searchTeam(String teamId) {
        return queryTeam(teamId);
    }

    /**
     * The notify type is only stored in memory and the call succeeds for any id, with no server
     * call as in the SDK.
     */
    @Override
    public synchronized InvocationFuture<Void> muteTeam(String teamId, TeamMessageNotifyTypeEnum notifyType) {
        teamNotifyTypes.put(teamId, notifyType);
        return FutureImpl.succeeded(null);
    }

    // ---- users, friends, push ----

    /**
     * The profile the chat server keeps of the account (its nick and avatar, which the app's server keeps there), asked of
     * the chat server as isMyFriend asks; null when it knows none.
     */
    @Override
    public NimUserInfo getUserInfo(String account) {
        // Unlike the SDK, which answers from its local cache, this blocks on a network request at
        // every call and gives null when app.backend.url is not set.
        if (account == null) return null;
        JSONObject data = chatServer("/nimserver/user/getUinfos.action?accids=" + URLEncoder.encode(account, StandardCharsets.UTF_8));
        JSONArray infos = data == null ? null : data.optJSONArray("uinfos");
        return infos == null || infos.length() == 0 ? null : new Profile(infos.optJSONObject(0));
    }

    /** The data of the chat server's answer at the path; null when it doesn't answer (no answer: no friend, no profile). */
    private static JSONObject chatServer(String path) {
        String server = System.getProperty("app.backend.url");
        if (server == null) return null;
        try (InputStream in = new URL(server + path).openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data");
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    /** A profile as the chat server answers it (accid, name, icon, gender). */
    private static final class Profile implements NimUserInfo {
        private final String account, name, avatar;
        private final int gender;

        Profile(JSONObject info) {
            account = info.optString("accid");
            name = info.optString("name");
            avatar = info.optString("icon");
            gender = info.optInt("gender");
        }

        @Override
        public String getAccount() {
            return account;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getAvatar() {
            return avatar;
        }

        @Override
        public GenderEnum getGenderEnum() {
            return GenderEnum.values()[gender >= 0 && gender <= 2 ? gender : 0];
        }

        /**
         * Only accid, name, icon and gender are read from the answer, so this and the other fields
         * below are always null.
         */
        @Override
        public String getSignature() {
            return null;
        }

        @Override
        public String getBirthday() {
            return null;
        }

        @Override
        public String getMobile() {
            return null;
        }

        @Override
        public String getEmail() {
            return null;
        }

        @Override
        public String getExtension() {
            return null;
        }

        @Override
        public Map<String, Object> getExtensionMap() {
            return null;
        }
    }

    /**
     * Friends are kept by the chat server, which the app's server tells of each friendship; the
     * backend stand-in plays that server at the app's backend setting (app.backend.url). Asked for
     * each account, as follows change the list.
     */
    @Override
    public boolean isMyFriend(String account) {
        // Like getUserInfo, this blocks on a network request at every call, where the SDK checks
        // its local friend list; with no logged-in account it gives false.
        if (this.account == null || account == null) return false;
        JSONObject data = chatServer("/nimserver/friend/get.action?accid=" + this.account);
        JSONArray friends = data == null ? null : data.optJSONArray("friends");
        for (int i = 0; friends != null && i < friends.length(); i++) if (account.equals(friends.optJSONObject(i).optString("faccid"))) return true;
        return false;
    }

    /** No black list is kept here. */
    @Override
    public boolean isInBlackList(String account) {
        return false;
    }

    /** No push service: no intent comes from a push. */
    @Override
    public boolean isFCMIntent(Intent intent) {
        return false;
    }
}
