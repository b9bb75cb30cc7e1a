/*
 * Hosts one chat session's message list and input keyboard. onViewCreated reads the arguments,
 * builds the Container that the keyboard and actions send through, loads history and registers for
 * incoming messages, status changes and bus events; onDestroyView undoes those registrations and
 * drops the binding and adapter, which the other methods check for null before use. Sent, received
 * and updated messages all go through MsgAdapter.appendOrUpdate, keyed by uuid, so a later status
 * of a sent message replaces its own row instead of adding one. Report mode keeps its chosen
 * messages in the adapter, and this class reads them out for the report page.
 */
package com.netease.nim.uikit.session.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.base.core.gift.OldGiftEvent;
import com.dalvenix.core.CoreUtils;
import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.chat.IChatSvr;
import com.netease.nim.uikit.databinding.NimMessageFragmentBinding;
import com.netease.nim.uikit.session.SessionCustomization;
import com.netease.nim.uikit.session.actions.ImageAction;
import com.netease.nim.uikit.session.module.list.MsgAdapter;
import com.netease.nim.uikit.utils.MGIMMsgUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.pelridor.xchat_framework.common.BaseAction;
import com.pelridor.xchat_framework.common.Container;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 聊天界面: the messages of one session (single or team chat; msgSubType other than 0 shows only
 * the custom messages of that subtype), the input keyboard sending through it, incoming messages
 * and status changes shown as they come, the session marked read while shown, and the report mode
 * in which messages are chosen for a report.
 */
public class MessageFragment extends Fragment implements Container.MessageSender {

    /**
     * Most messages the single history query made when the view opens asks for.
     */
    private static final int HISTORY_LIMIT = 50;

    private NimMessageFragmentBinding binding;
    private MsgAdapter adapter;
    private String sessionId;
    private SessionTypeEnum sessionType = SessionTypeEnum.P2P;
    private SessionCustomization customization;
    private int msgSubType;
    private int pageType;
    private int containerId;
    private Container container;

    /**
     * The observers are held in fields so that onDestroyView can pass the very objects
     * onViewCreated registered; a new method reference at each call would be a different object.
     */
    private final Observer<List<IMMessage>> incomingObserver = this::onIncomingMessages;
    private final Observer<IMMessage> statusObserver = this::onMessageStatus;

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    public int getContainerId() {
        return containerId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public List<IMMessage> getShownMessages() {
        // The list is copied here, so a caller can change the result without touching the rows;
        // before the view is set up this gives an empty list.
        return adapter == null ? new ArrayList<>() : new ArrayList<>(adapter.getData());
    }

    /**
     * Missing arguments leave the defaults: no session id, P2P, no customization, and subtype and
     * page type 0. The instanceof checks also skip a null or wrongly typed value.
     */
    private void parseArguments() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        sessionId = args.getString("account");
        Serializable type = args.getSerializable("type");
        if (type instanceof SessionTypeEnum) {
            sessionType = (SessionTypeEnum) type;
        }
        Serializable custom = args.getSerializable("customization");
        if (custom instanceof SessionCustomization) {
            customization = (SessionCustomization) custom;
        }
        msgSubType = args.getInt("msgSubType", 0);
        pageType = args.getInt("imPageType", 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        binding = NimMessageFragmentBinding.inflate(inflater, parent, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        parseArguments();
        // Without a session id nothing else is set up: container and adapter stay null, so
        // sending, events and report calls do nothing.
        if (sessionId == null) {
            return;
        }
        container = new Container(requireActivity(), sessionId, sessionType, this);

        adapter = new MsgAdapter(binding.messageListView, new ArrayList<>());
        binding.messageListView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.messageListView.setAdapter(adapter);

        binding.imKeyBoard.setContainer(container);
        binding.imKeyBoard.setUserId(sessionId);
        binding.imKeyBoard.setSessionType(sessionType);
        binding.imKeyBoard.setPagerType(pageType);
        if (customization != null) {
            binding.imKeyBoard.setCustomization(customization);
            // Each action gets the container before the keyboard is given the list, so an action
            // can send as soon as it is shown.
            if (customization.actions != null) {
                for (BaseAction action : customization.actions) {
                    action.setContainer(container);
                }
                binding.imKeyBoard.setActions(customization.actions);
            }
        }
        // Layout is built last, after every setter above has given the keyboard its session, page
        // type, customization and actions.
        binding.imKeyBoard.initLayout();

        // Registration comes after the adapter exists, and history is loaded last so its result
        // has a list to fill.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingObserver, true);
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(statusObserver, true);
        CoreUtils.register(this);
        loadHistory();
    }

    /**
     * A gift sent from the gift panel over this page (SendChatGiftCallback): its message goes out in
     * this session. A page under another screen leaves it to that screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendGiftMessage(OldGiftEvent.OnSendGiftMessage event) {
        if (isResumed() && isThisSession(event.getImMessage())) {
            sendMessage(event.getImMessage());
        }
    }

    private void loadHistory() {
        // An empty message of this session with time 0 serves as the anchor both queries start
        // from.
        IMMessage anchor = MessageBuilder.createEmptyMessage(sessionId, sessionType, 0);
        RequestCallbackWrapper<List<IMMessage>> callback = new RequestCallbackWrapper<List<IMMessage>>() {
            @Override
            public void onResult(int code, List<IMMessage> result, Throwable exception) {
                // The answer can come after onDestroyView has cleared the adapter; it is then
                // dropped.
                if (adapter == null || result == null) {
                    return;
                }
                // The plain query asks for ascending order (its last argument is true), so only
                // the subtype result is reversed, on a copy, leaving the SDK's list untouched.
                List<IMMessage> ascending = new ArrayList<>(result);
                if (msgSubType != 0) {
                    // The subtype query answers the nearest first.
                    java.util.Collections.reverse(ascending);
                }
                adapter.fetchMoreComplete(ascending);
                scrollToBottom();
            }
        };
        if (msgSubType != 0) {
            NIMClient.getService(MsgService.class)
                    .queryMessageListBySubtype(MsgTypeEnum.custom, anchor, HISTORY_LIMIT, msgSubType)
                    .setCallback(callback);
        } else {
            NIMClient.getService(MsgService.class)
                    .queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, HISTORY_LIMIT, true)
                    .setCallback(callback);
        }
    }

    private boolean isThisSession(IMMessage message) {
        // Both the session type and the id must match, so a team and a P2P chat with the same id
        // stay apart. A null message is rejected before sessionId is dereferenced.
        return message != null && message.getSessionType() == sessionType && sessionId.equals(message.getSessionId());
    }

    private void onIncomingMessages(List<IMMessage> messages) {
        if (adapter == null || messages == null) {
            return;
        }
        // One SDK batch can hold several sessions; reading and scrolling happen once per batch,
        // and only if at least one message belongs here.
        boolean added = false;
        for (IMMessage message : messages) {
            if (isThisSession(message)) {
                adapter.appendOrUpdate(message);
                added = true;
            }
        }
        if (added) {
            markRead();
            scrollToBottom();
        }
    }

    private void onMessageStatus(IMMessage message) {
        // Only a message already in the list is refreshed; a status for an unshown message never
        // adds a row.
        if (adapter != null && isThisSession(message) && adapter.indexOf(message.getUuid()) >= 0) {
            adapter.appendOrUpdate(message);
        }
    }

    /** Sends a message of this session through the chat service (the keyboard and the actions send through here). */
    @Override
    public boolean sendMessage(IMMessage message) {
        // Gives false before the view is set up, or when no message is passed.
        if (message == null || adapter == null) {
            return false;
        }
        // The row is added at once without waiting for a send result (the callback is null); later
        // status changes of the same uuid reach it through onMessageStatus.
        SC.getService(IChatSvr.class).sendMessage(message, null);
        adapter.appendOrUpdate(message);
        scrollToBottom();
        return true;
    }

    /** The keyboard opened: the latest message stays in sight. */
    @Override
    public void onInputPanelExpand() {
        scrollToBottom();
    }

    private void scrollToBottom() {
        // An empty list has no last position to scroll to.
        if (adapter != null && adapter.getItemCount() > 0) {
            binding.messageListView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    private void markRead() {
        // Only a shown page clears the unread count, so messages that come in while paused stay
        // unread until onResume calls this.
        if (sessionId != null && isResumed()) {
            NIMClient.getService(MsgService.class).clearUnreadCount(sessionId, sessionType);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (binding != null) {
            binding.imKeyBoard.setCurPagePause(false);
        }
        // Returning to the page clears what arrived while it was paused.
        markRead();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A non-null container means onViewCreated got past its early return, so the keyboard was
        // set up.
        if (binding != null && container != null) {
            binding.imKeyBoard.setCurPagePause(true);
            binding.imKeyBoard.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering mirrors onViewCreated; the bus and the SDK stop calling this fragment once
        // its view is gone.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingObserver, false);
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(statusObserver, false);
        CoreUtils.unregister(this);
        if (binding != null && container != null) {
            binding.imKeyBoard.onDestroy();
        }
        super.onDestroyView();
        // Both are cleared after super so late callbacks, such as a history answer, find null and
        // return.
        binding = null;
        adapter = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (binding != null) {
            binding.imKeyBoard.onActivityResult(requestCode, resultCode, data);
        }
        // Besides the keyboard, each ImageAction of the customization also gets the result, so a
        // picked image reaches the action that asked for it.
        if (customization != null && customization.actions != null) {
            for (BaseAction action : customization.actions) {
                if (action instanceof ImageAction) {
                    ((ImageAction) action).onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    /** The disturb setting of this chat arrived: the permission hint shows while sending is blocked. */
    public void onDisturbInfo() {
        if (binding != null) {
            // Sending counts as blocked only when a disturb setting exists and canSendChat(false)
            // is false; otherwise the hint is gone.
            boolean blocked = MGIMMsgUtils.INSTANCE.hasDisturb() && !MGIMMsgUtils.INSTANCE.canSendChat(false);
            binding.tvNimPermission.setVisibility(blocked ? View.VISIBLE : View.GONE);
        }
    }

    // ---- report mode ----

    public void reportHistoryShow(boolean show) {
        if (adapter != null) {
            // Turning report mode off also clears the chosen messages inside the adapter.
            adapter.setReport(show);
        }
    }

    /** Leaves report mode; nothing stays chosen. */
    public void reportChooseCancel() {
        reportHistoryShow(false);
    }

    /** Back from the report page: how many chosen messages are still in the list. */
    public int resaveOldReportMaps() {
        // Returns 0 when the view is gone.
        return adapter == null ? 0 : adapter.keepShownReportChosen();
    }

    /** A team chat's report names one message: the first one chosen. */
    public String getReportingGroupChatMsgId() {
        // A P2P chat never has a message id here; it gets null.
        if (adapter == null || sessionType != SessionTypeEnum.Team) {
            return null;
        }
        List<IMMessage> chosen = adapter.getReportChosen();
        // The chosen map keeps the order of choosing, so "first" is the message tapped first.
        return chosen.isEmpty() ? null : chosen.get(0).getUuid();
    }

    /** The chosen messages for the report page: {"nick","avatar","chatList":[{msgId,fromAccount,content,time}]}; null when none is chosen. */
    public JSONObject getReportContent(String nick, String avatar) {
        if (adapter == null) {
            return null;
        }
        List<IMMessage> chosen = adapter.getReportChosen();
        if (chosen.isEmpty()) {
            return null;
        }
        // Messages keep the order they were chosen in; a JSONException also gives null, the same
        // as nothing chosen.
        try {
            JSONArray list = new JSONArray();
            for (IMMessage message : chosen) {
                list.put(new JSONObject()
                        .put("msgId", message.getUuid())
                        .put("fromAccount", message.getFromAccount())
                        .put("content", message.getContent())
                        .put("time", message.getTime()));
            }
            return new JSONObject().put("nick", nick).put("avatar", avatar).put("chatList", list);
        } catch (JSONException e) {
            return null;
        }
    }
}
