/*
 * Shows the square's lobby chat list and keeps it current through event bus handlers that are
 * registered in onCreate and unregistered in onDestroy. setView sets up an empty adapter and asks
 * the home manager for the lobby chat. The reply comes back as an OnLobbyChatInfoSuccess event,
 * which replaces the whole list. An OnTalkMsgUpdate event triggers the same query again.
 * OnGetSquareTopPrice events keep the latest price, which the send button passes to the send
 * dialog.
 */
package com.jaldavia.home.square.talk;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalvenix.core.CoreUtils;
import com.jaldavia.core.service.SC;
import com.jaldavia.home.databinding.HomeFragmentTalkSquareBinding;
import com.jaldavia.service.api.home.HomeEvent;
import com.jaldavia.service.api.home.IHomeService;
import com.jaldavia.service.api.home.bean.HomeTalkInfo;
import com.jaldavia.service.api.home.bean.LobbyChatInfo;
import com.jaldavia.ui.baseview.BaseFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * The lobby chat of the square: the latest talk and gift messages, new ones appended as they come,
 * and a send button that opens the paid send dialog at the price the square last announced.
 */
public class TalkSquareFragment extends BaseFragment implements IHomeTalkView {

    private HomeFragmentTalkSquareBinding binding;
    private SquareAdapter adapter;
    /**
     * Stays 0 until the first OnGetSquareTopPrice event, so a send dialog opened before then is
     * given 0.
     */
    private int sendPrice;

    public static TalkSquareFragment newInstance() {
        return new TalkSquareFragment();
    }

    @Override
    public View getContentView() {
        // setView, setListener and every show method read binding, so they rely on this having run
        // first.
        binding = HomeFragmentTalkSquareBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        CoreUtils.register(this);
    }

    @Override
    public void findView() {
    }

    @Override
    public void setView() {
        adapter = new SquareAdapter(new ArrayList<>());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        // Nothing is returned here; the list is filled only when onLobbyChatInfo receives the
        // reply event.
        SC.get(IHomeService.class).getHomeMgr().queryLobbyChatInfo();
    }

    @Override
    public void setListener() {
        // sendPrice is read at click time, so the dialog gets the most recent announced price.
        binding.actionButton.setOnClickListener(v -> new HomeSquareSendDialog(getContext(), sendPrice).show());
    }

    @Override
    public void onDestroy() {
        CoreUtils.unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLobbyChatInfo(HomeEvent.OnLobbyChatInfoSuccess event) {
        // A reply without chat info leaves the current list as it is.
        if (event.getChatInfo() != null) {
            showLobbyChat(event.getChatInfo());
        }
    }

    /**
     * A new square message was stored: the lobby chat is read again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTalkMsgUpdate(HomeEvent.OnTalkMsgUpdate event) {
        // The full list is fetched again and replaces the current one; the new message is not
        // appended on its own.
        SC.get(IHomeService.class).getHomeMgr().queryLobbyChatInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSquareTopPrice(HomeEvent.OnGetSquareTopPrice event) {
        sendPrice = event.getPrice();
    }

    @Override
    public void showTalkInfo(HomeTalkInfo homeTalkInfo) {
        if (adapter == null || homeTalkInfo == null) return;
        adapter.addData(homeTalkInfo);
        // addData adds one item first, so the index is at least 0; for example, with 5 items the
        // list scrolls to position 4.
        binding.recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    @Override
    public void showLobbyChat(LobbyChatInfo lobbyChatInfo) {
        if (adapter == null || lobbyChatInfo.getChatInfoVOS() == null) return;
        // The adapter gets its own copy, so later changes to the event's list do not reach it.
        adapter.setNewData(new ArrayList<>(lobbyChatInfo.getChatInfoVOS()));
        // On an empty list, getItemCount() - 1 would be -1, so no scroll is made.
        if (adapter.getItemCount() > 0) {
            binding.recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    @Override
    public void showRoomCount(int count) {
        binding.textOne.setText(String.valueOf(count));
    }

    @Override
    public void showOnlineCount(int count) {
        binding.textTwo.setText(String.valueOf(count));
    }

    @Override
    public void showSquareTop(LobbyChatInfo.SquareTopBean squareTop) {
        // Only the visibility depends on squareTop; none of its fields are bound here.
        binding.topLinear.setVisibility(squareTop != null ? View.VISIBLE : View.GONE);
    }
}
