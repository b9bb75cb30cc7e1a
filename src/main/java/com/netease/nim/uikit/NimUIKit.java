/*
 * Holds the static state of the chat screens and opens them. init must run before getContext or
 * getText, since both read the stored application context. Session customizations and listeners
 * are plain static slots: callers fill them through the setters, and the chat pages read them back
 * through the getters. A message's row kind is found by walking its attachment's class chain
 * against the registration map. Every open-chat call goes through one intent builder, which yields
 * null for a missing context or id; in that case nothing starts.
 */
package com.netease.nim.uikit;

import android.content.Context;
import android.content.Intent;

import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.user.IUserService;
import com.netease.nim.uikit.contact.ContactEventListener;
import com.netease.nim.uikit.session.SessionCustomization;
import com.netease.nim.uikit.session.SessionEventListener;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The chat kit's entry point: its context, the signed-in account, the common session customizations,
 * the listeners the app installs, the message row kinds registered per attachment class, and the
 * calls that open a chat page.
 */
public final class NimUIKit {

    /** Where the online state of contacts comes from; none is installed, so online state is off. */
    public interface OnlineStateContentProvider {
        String getSimpleDisplay(String account);

        String getDetailDisplay(String account);
    }

    /** Push text for outgoing messages; none is installed. */
    public interface CustomPushContentProvider {
        String getPushContent(com.netease.nimlib.sdk.msg.model.IMMessage message);
    }

    /** The profiles the rows show. */
    public interface UserInfoProvider {
        UserInfo getUserInfo(String account);
    }

    /** The chat page; named here because it is built on this kit (it extends BaseMessageActivity). */
    private static final String CHAT_PAGE = "com.netease.nim.uikit.session.activity.ChatPageActivity";

    /**
     * Application context set by init; it is null until then, so getText throws if called before
     * init.
     */
    private static Context context;
    private static SessionCustomization commonP2PSessionCustomization;
    private static SessionCustomization commonTeamSessionCustomization;
    private static SessionEventListener sessionListener;
    private static ContactEventListener contactEventListener;
    private static OnlineStateContentProvider onlineStateContentProvider;
    private static CustomPushContentProvider customPushContentProvider;
    /**
     * Each call asks the IM client's user service for the profile; this lambda keeps no cache of
     * its own, and being final it cannot be swapped.
     */
    private static final UserInfoProvider userInfoProvider =
            account -> NIMClient.getService(UserService.class).getUserInfo(account);
    /**
     * LinkedHashMap keeps registration order; registering the same attachment class again replaces
     * its earlier row kind.
     */
    private static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> msgViewHolders =
            new LinkedHashMap<>();
    /**
     * A copy-on-write list lets notifyOnlineStateChange iterate while listeners add or remove
     * themselves, without a concurrent-modification error; each add or remove copies the list.
     */
    private static final List<OnlineStateChangeListener> onlineStateChangeListeners = new CopyOnWriteArrayList<>();

    private NimUIKit() {
    }

    public static void init(Context appContext) {
        // Keeps the application context, not the one passed in, so an Activity handed to init is
        // not held by this static field.
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /** The IM account of the signed-in user: the app's uid. */
    public static String getAccount() {
        // Each call asks the user service for the current profile and turns the numeric uid into
        // the account string, for example uid 42 gives "42".
        return String.valueOf(SC.get(IUserService.class).getProfile().getUserInfo().getUid());
    }

    public static String getText(int resId) {
        return context.getString(resId);
    }

    // ---- customizations and listeners ----

    public static void setCommonP2PSessionCustomization(SessionCustomization customization) {
        // Stored by reference and sent as an intent extra on every later single-chat open; setting
        // null sends a null customization.
        commonP2PSessionCustomization = customization;
    }

    public static SessionCustomization getCommonP2PSessionCustomization() {
        return commonP2PSessionCustomization;
    }

    public static void setCommonTeamSessionCustomization(SessionCustomization customization) {
        // Read at each team open, so a change applies to chats opened afterwards, not to ones
        // already open.
        commonTeamSessionCustomization = customization;
    }

    public static SessionCustomization getCommonTeamSessionCustomization() {
        return commonTeamSessionCustomization;
    }

    public static void setSessionListener(SessionEventListener listener) {
        // Only one session listener is kept; setting another replaces the first.
        sessionListener = listener;
    }

    public static SessionEventListener getSessionListener() {
        return sessionListener;
    }

    public static void setContactEventListener(ContactEventListener listener) {
        contactEventListener = listener;
    }

    public static ContactEventListener getContactEventListener() {
        return contactEventListener;
    }

    public static CustomPushContentProvider getCustomPushContentProvider() {
        return customPushContentProvider;
    }

    public static UserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    // ---- online state ----

    public static boolean enableOnlineState() {
        // Callers check this before using getOnlineStateContentProvider, which returns the same
        // field and may be null.
        return onlineStateContentProvider != null;
    }

    public static OnlineStateContentProvider getOnlineStateContentProvider() {
        return onlineStateContentProvider;
    }

    public static void addOnlineStateChangeListeners(OnlineStateChangeListener listener) {
        // Null and duplicate listeners are dropped, so adding the same listener twice still gives
        // one callback per change.
        if (listener != null && !onlineStateChangeListeners.contains(listener)) {
            onlineStateChangeListeners.add(listener);
        }
    }

    public static void removeOnlineStateChangeListeners(OnlineStateChangeListener listener) {
        // Removing a listener that was never added does nothing.
        onlineStateChangeListeners.remove(listener);
    }

    public static void notifyOnlineStateChange(Set<String> accounts) {
        // Listeners run on the caller's thread, in the order they were added, and each receives
        // the same accounts set instance.
        for (OnlineStateChangeListener listener : onlineStateChangeListeners) {
            listener.onChange(accounts);
        }
    }

    // ---- message rows ----

    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach,
                                                 Class<? extends MsgViewHolderBase> viewHolder) {
        // A null on either side is ignored rather than stored.
        if (attach != null && viewHolder != null) {
            msgViewHolders.put(attach, viewHolder);
        }
    }

    /** The row kind registered for this attachment's class (or the nearest registered superclass); null if none. */
    public static Class<? extends MsgViewHolderBase> getMsgItemViewHolder(MsgAttachment attachment) {
        if (attachment == null) {
            return null;
        }
        // Walks from the attachment's own class up through its superclasses and stops at the first
        // registered one. With Custom extending Base and only Base registered, a Custom attachment
        // gets Base's row kind. Interfaces are never checked.
        for (Class<?> type = attachment.getClass(); type != null; type = type.getSuperclass()) {
            Class<? extends MsgViewHolderBase> holder = msgViewHolders.get(type);
            if (holder != null) {
                return holder;
            }
        }
        return null;
    }

    // ---- opening sessions ----

    public static void startP2PSession(Context context, String account) {
        // Same as the bundle variant with no extras.
        startP2PSessionWithBundle(context, account, null);
    }

    /** Opens a single chat; params may hold "chatFromHello" and "showGiftWindow" (Booleans). */
    public static void startP2PSessionWithBundle(Context context, String account, Map<String, Object> params) {
        // Single chats always pass sub type 0, so they reuse an open chat page.
        Intent intent = chatIntent(context, account, commonP2PSessionCustomization, SessionTypeEnum.P2P, 0);
        if (intent == null) {
            return;
        }
        // Only Boolean values are copied. A key that is missing or holds another type is skipped,
        // leaving the extra unset rather than false.
        if (params != null) {
            Object fromHello = params.get("chatFromHello");
            if (fromHello instanceof Boolean) {
                intent.putExtra("chatFromHello", (Boolean) fromHello);
            }
            Object showGift = params.get("showGiftWindow");
            if (showGift instanceof Boolean) {
                intent.putExtra("showGiftWindow", (Boolean) showGift);
            }
        }
        context.startActivity(intent);
    }

    /** Opens a single chat straight in report mode. */
    public static void reportP2PSession(Context context, String account) {
        // Same intent as a plain single chat plus the isReport flag; a null context or account
        // opens nothing.
        Intent intent = chatIntent(context, account, commonP2PSessionCustomization, SessionTypeEnum.P2P, 0);
        if (intent != null) {
            intent.putExtra("isReport", true);
            context.startActivity(intent);
        }
    }

    public static void startTeamSession(Context context, String teamId) {
        // Sub type 0 shows the whole team chat and reuses an open page.
        startTeamSession(context, teamId, 0);
    }

    /** Opens a team chat; msgSubType other than 0 shows only messages of that custom subtype. */
    public static void startTeamSession(Context context, String teamId, int msgSubType) {
        Intent intent = chatIntent(context, teamId, commonTeamSessionCustomization, SessionTypeEnum.Team, msgSubType);
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    private static Intent chatIntent(Context context, String sessionId, SessionCustomization customization,
                                     SessionTypeEnum sessionType, int msgSubType) {
        // A null context or id yields no intent, so the public callers quietly open nothing.
        if (context == null || sessionId == null) {
            return null;
        }
        // The page is addressed by its class name string, so renaming that class is not caught at
        // compile time.
        Intent intent = new Intent().setClassName(context, CHAT_PAGE);
        intent.putExtra("account", sessionId);
        // This compiles only because the customization type is one Intent extras accept
        // (Serializable or Parcelable); a null customization is sent as null.
        intent.putExtra("customization", customization);
        intent.putExtra("type", sessionType);
        intent.putExtra("msgSubType", msgSubType);
        // Sub type 0 reuses an open chat page; other sub types stack a new page.
        if (msgSubType == 0) {
            // CLEAR_TOP with SINGLE_TOP brings an existing chat page to the front and hands it
            // this intent instead of creating a second one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        if (!(context instanceof android.app.Activity)) {
            // Starting an activity from a non-Activity context, such as the application context,
            // needs NEW_TASK, or startActivity throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
