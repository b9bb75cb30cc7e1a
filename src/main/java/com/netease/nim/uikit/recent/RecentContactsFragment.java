/*
 * Shows a copy of the chat service's contacts for listType() and keeps it current; subclasses
 * choose the list by overriding listType. onCreateView adds a RecentHeadView and a
 * NestedScrollView only around the message list. onViewCreated wires the adapter, row taps and the
 * listeners, then either asks the service to query or refreshes at once. Most change paths end in
 * refresh: the bus handlers, the REFRESH_MESSAGE_LIST_EVENT LiveDataBus key and setup itself.
 * refresh replaces the rows, toggles the empty views and reports totals. Status updates patch a
 * single row instead.
 */
package com.netease.nim.uikit.recent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.base.core.base.LiveDataBus;
import com.dalvenix.core.CoreUtils;
import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.chat.ChatContactsDeleteEvent;
import com.jaldavia.service.api.chat.ChatContactsEmptyEvent;
import com.jaldavia.service.api.chat.ChatContactsEvent;
import com.jaldavia.service.api.chat.ChatStatusUpdateEvent;
import com.jaldavia.service.api.chat.IChatSvr;
import com.jaldavia.service.api.home.bean.StreamUser;
import com.jaldavia.service.api.user.UserQualityAnchorInfoUpdateEvent;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.databinding.NimRecentContactsBinding;
import com.netease.nim.uikit.recent.adapter.RecentContactAdapter;
import com.netease.nim.uikit.recent.view.RecentHeadView;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近联系人: the conversations the chat service keeps (its message list, under the head that leads
 * to the greetings and notices; the greetings list for listType 2), refreshed on its contact events,
 * each row opening its chat.
 */
public class RecentContactsFragment extends Fragment {

    /** The chat service's list types: 1 the message list, 2 the greetings (say hi) list. */
    public static final int LIST_MESSAGES = 1;
    public static final int LIST_HELLO = 2;

    /**
     * binding is non-null only between onCreateView and onDestroyView. refresh checks it before
     * touching any view.
     */
    private NimRecentContactsBinding binding;
    private RecentContactAdapter adapter;
    /**
     * The callback comes from setCallback. If none was set by onViewCreated, it is taken from the
     * parent fragment when that fragment implements the interface.
     */
    private RecentContactsCallback callback;
    /**
     * source is read once in onCreateView, so it must be set before then to reach the head.
     */
    private String source;
    /**
     * headView exists only for LIST_MESSAGES and stays null otherwise. Every handler that uses it
     * checks for that.
     */
    private RecentHeadView headView;

    public void setSource(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }

    /**
     * setCallback may be called before or after the view exists. Before, onViewCreated hands the
     * stored callback to the adapter it creates. After, the adapter gets it here.
     */
    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
        if (adapter != null) {
            adapter.setCallback(callback);
        }
    }

    /** Which of the chat service's lists this fragment shows. */
    protected int listType() {
        return LIST_MESSAGES;
    }

    /**
     * Only LIST_HELLO selects the greetings list; any other value, 1 or not, gets the message
     * contacts.
     */
    private List<RecentContact> serviceContacts() {
        IChatSvr chat = SC.get(IChatSvr.class);
        return listType() == LIST_HELLO ? chat.getHelloContacts() : chat.getMsgContacts();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = NimRecentContactsBinding.inflate(inflater, container, false);
        // Lists other than the message list return the bare binding root with no head and no
        // scroll wrapper.
        if (listType() != LIST_MESSAGES) {
            return binding.getRoot();
        }
        // The message list's head, scrolled with the list: the ways to the greetings, the notices and the official account.
        headView = new RecentHeadView(inflater.getContext());
        headView.setSource(source == null ? "" : source);
        LinearLayout column = new LinearLayout(inflater.getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(headView);
        column.addView(binding.getRoot());
        // A NestedScrollView holds a single direct child, which is why the head and the list are
        // first stacked in one vertical column.
        NestedScrollView scroll = new NestedScrollView(inflater.getContext());
        scroll.addView(column);
        return scroll;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The parent is consulted only when no callback was set beforehand. An explicit
        // setCallback always wins.
        if (callback == null && getParentFragment() instanceof RecentContactsCallback) {
            callback = (RecentContactsCallback) getParentFragment();
        }
        // The adapter starts empty. Rows arrive only through refresh.
        adapter = new RecentContactAdapter(binding.recyclerView, new ArrayList<>());
        adapter.setCallback(callback);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnItemTouchListener(new com.netease.nim.uikit.common.ui.recyclerview.listener.SimpleClickListener<RecentContactAdapter>() {
            @Override
            public void onItemClick(RecentContactAdapter a, View v, int position) {
                // Taps on positions without an item, where getItem returns null, are ignored.
                RecentContact recent = a.getItem(position);
                if (recent != null) {
                    openChat(recent);
                }
            }

            @Override
            public void onItemLongClick(RecentContactAdapter a, View v, int position) {
            }

            @Override
            public void onItemChildClick(RecentContactAdapter a, View v, int position) {
            }

            @Override
            public void onItemChildLongClick(RecentContactAdapter a, View v, int position) {
            }
        });
        // This registration is paired with CoreUtils.unregister in onDestroyView, so the
        // @Subscribe handlers below run only while the view exists, on the main thread.
        CoreUtils.register(this);
        // Observing with the view's lifecycle owner ends this subscription when the view is
        // destroyed.
        LiveDataBus.INSTANCE.with("REFRESH_MESSAGE_LIST_EVENT").observe(getViewLifecycleOwner(), value -> refresh());

        List<RecentContact> contacts = serviceContacts();
        // A query is started only when the service has no contacts and its message list is not yet
        // initialised. Otherwise the current state is shown at once, including an empty list after
        // initialisation, so the empty hints appear.
        if (contacts.isEmpty() && !SC.get(IChatSvr.class).isMsgListInit()) {
            SC.get(IChatSvr.class).queryRecentContacts(listType(), true);
        } else {
            refresh();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering comes before binding is cleared. A refresh that arrives late still stops
        // at its binding check.
        CoreUtils.unregister(this);
        super.onDestroyView();
        binding = null;
    }

    /**
     * A callback takes over opening the chat completely. Without one, Team sessions open a team
     * chat and every other session type opens a P2P chat.
     */
    private void openChat(RecentContact recent) {
        if (callback != null) {
            callback.onItemClick(recent);
        } else if (recent.getSessionType() == SessionTypeEnum.Team) {
            NimUIKit.startTeamSession(getActivity(), recent.getContactId());
        } else {
            NimUIKit.startP2PSession(getActivity(), recent.getContactId());
        }
    }

    /** Shows the chat service's list as it is now (a copy: the service keeps changing its own). */
    public void refresh() {
        // This guard covers calls from events or outside callers that come before onViewCreated or
        // after onDestroyView. The adapter is not cleared in onDestroyView, so after destruction
        // only the binding check stops it.
        if (binding == null || adapter == null) {
            return;
        }
        List<RecentContact> data = new ArrayList<>(serviceContacts());
        adapter.setNewData(data);
        if (headView != null) {
            // The head's greetings entry is refreshed together with each reload of the rows.
            headView.updateHelloView(getViewLifecycleOwner());
        }
        boolean empty = data.isEmpty();
        binding.messageListEmptyHint.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.emptyBg.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (callback != null) {
            // The unread total is summed over the copy just shown. For example, counts 2, 0 and 5
            // give 7.
            int unread = 0;
            for (RecentContact recent : data) {
                unread += recent.getUnreadCount();
            }
            // The callback is told that loading finished before it receives the unread total.
            callback.onRecentContactsLoaded();
            callback.onUnreadCountChange(unread);
        }
    }

    public List<RecentContact> getShownContacts() {
        // Before onViewCreated this returns a new empty list. After that it returns whatever the
        // adapter's getData gives.
        return adapter == null ? new ArrayList<>() : adapter.getData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatContactsEvent(ChatContactsEvent event) {
        // 0: both lists changed; otherwise only the list of that type.
        if (event.getType() == 0 || event.getType() == listType()) {
            refresh();
        }
    }

    /** A streamer who opened their room (the NewOpenRoomNoticeRoute push, HomeSvr): the head's new-streamer entry. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewStreamUser(StreamUser user) {
        if (headView != null) {
            headView.updateNewUserStream(user);
        }
    }

    /** The user's quality anchor info answered (queried at the session's start): the head's visit-notice entry. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQualityAnchorInfoUpdate(UserQualityAnchorInfoUpdateEvent event) {
        if (headView != null) {
            headView.updateVisitEntry();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatContactsEmptyEvent(ChatContactsEmptyEvent event) {
        // Empty and delete events refresh whatever the list type, unlike onChatContactsEvent.
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatContactsDeleteEvent(ChatContactsDeleteEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatStatusUpdateEvent(ChatStatusUpdateEvent event) {
        // The event applies only to this list's type and to an index below the shown row count.
        // For example, index 3 with 5 rows: row 3 takes the service's current entry 3 if the
        // service has more than 3 entries, otherwise it keeps its old object.
        if (event.getType() == listType() && adapter != null && event.getIndex() < adapter.getItemCount()) {
            RecentContact now = serviceContacts().size() > event.getIndex() ? serviceContacts().get(event.getIndex()) : null;
            if (now != null) {
                adapter.getData().set(event.getIndex(), now);
            }
            // The row is redrawn even when no replacement was found, so it rebinds from whatever
            // object it already holds.
            adapter.notifyItemChanged(event.getIndex());
        }
    }
}
