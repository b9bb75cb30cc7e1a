/*
 * Shows a room's blacklist and lets the user take players off it. onCreate registers with
 * CoreUtils, builds the list and count views, shows a loading state and asks the room setting
 * controller for the whole blacklist. The reply arrives through main-thread @Subscribe handlers,
 * which turn players into IMChatRoomMember rows and render them through queryNormalListSuccess. A
 * row's delete goes through a confirm dialog to the setting controller, and the removal-success
 * event triggers a full reload. The CoreUtils registration made in onCreate is undone in
 * onDestroy.
 */
package com.jaldavia.mobile.room.avroom.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.bean.IMChatRoomMember;
import com.base.core.room.presenter.RoomBlackPresenter;
import com.base.core.room.view.IRoomBlackView;
import com.base.core.utils.ResUtils;
import com.jaldavia.app.R;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.base.activity.BaseMvpActivity;
import com.jaldavia.mobile.common.dialog.DialogManager;
import com.jaldavia.mobile.room.avroom.adapter.RoomBlackAdapter;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.RoomEvent;
import com.jaldavia.service.api.room.bean.RoomPlayer;
import com.jaldavia.ui.BaseToolBar;
import com.dalvenix.core.CoreUtils;
import com.pelridor.erban.libcommon.base.factory.CreatePresenter;
import com.pelridor.xchat_framework.util.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(RoomBlackPresenter.class)
public class RoomBlackListActivity extends BaseMvpActivity<IRoomBlackView, RoomBlackPresenter> implements IRoomBlackView, RoomBlackAdapter.RoomBlackDelete {

    private TextView countText;
    private RoomBlackAdapter adapter;
    private RecyclerView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.jaldavia.app.R.layout.o);
        // Registration comes before loadData so the subscriber methods are already in place when
        // the query's result events are posted.
        CoreUtils.register(this);
        initViews();
        showLoading();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CoreUtils.unregister(this);
    }

    private void initViews() {
        countText = findViewById(R.id.E1);
        listView = findViewById(R.id.b4);
        adapter = new RoomBlackAdapter(R.layout.a1);
        adapter.setOnRoomBlackDeleteListener(this);
        // Paging stays off because loadData fetches every entry in one request, so there is never
        // a further page to load.
        adapter.setEnableLoadMore(false);
        adapter.disableLoadMoreIfNotFullPage(listView);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);
        BaseToolBar toolBar = findViewById(R.id.P4);
        // The back button only finishes this activity; no result is handed back to the caller.
        toolBar.setOnBackBtnListener(this::onBackClicked);
    }

    // The result arrives through the OnQueryBlackSuccess / OnQueryBlackFailed events; no limit, from
    // the first entry (latest_id 0), as the whole list is one query
    private void loadData() {
        SC.get(IRoomService.class).getRoomBasicMgr().getSettingCtrl().queryBlackList(Integer.MAX_VALUE, 0);
    }

    private void onBackClicked(View v) {
        finish();
    }

    /**
     * Needs no extras, because the activity reads the blacklist through the room service rather
     * than from the intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RoomBlackListActivity.class);
        context.startActivity(intent);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryBlackSuccess(RoomEvent.OnQueryBlackSuccess event) {
        // The event carries the blacklist's players; each becomes a member whose account is its uid.
        List<IMChatRoomMember> members = new ArrayList<>();
        for (RoomPlayer player : event.getRoomBlack().getList()) {
            IMChatRoomMember member = new IMChatRoomMember();
            member.setAccount(String.valueOf(player.getUid()));
            member.setNick(player.getNick());
            member.setAvatar(player.getAvatar());
            members.add(member);
        }
        // Handing the rows to the view callback means the event path and the presenter path render
        // the list, the count text and the empty state in the same way.
        queryNormalListSuccess(members);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryBlackFailed(RoomEvent.OnQueryBlackFailed event) {
        toast(event.getReason());
    }

    @Override
    public void onRemoveBlack(IMChatRoomMember member) {
        // The player's nick is formatted into the confirmation text, and nothing is sent until the
        // user presses OK.
        getDialogManager().showConfirmDialog(getResources().getString(R.string.x, member.getNick()), new DialogManager.OnDialogClickListener() {
            @Override
            public void onOk() {
                getDialogManager().dismissDialog();
                // The account passed here is the uid string built in onQueryBlackSuccess; the row
                // stays on screen until the success event reloads the list.
                SC.get(IRoomService.class).getRoomBasicMgr().getSettingCtrl().removeFromBlackList(member.getAccount());
            }
            @Override
            public void onCancel() {
                getDialogManager().dismissDialog();
            }
        });
    }

    @Override
    public void makeBlackListSuccess(String account, boolean isRobotAction) {
        // A null account returns at once, so neither the list nor the count changes and no toast
        // is shown.
        if (account==null)
            return;
        List<IMChatRoomMember> chatroomMember = adapter.getData();
        if (!ListUtils.isEmpty(chatroomMember)) {
            hideStatus();
            // Removing through the iterator avoids a ConcurrentModificationException, and every
            // row whose account equals the given one is dropped, duplicates included;
            // Objects.equals also copes with rows whose account is null.
            for (ListIterator<IMChatRoomMember> iterator = chatroomMember.listIterator(); iterator.hasNext(); ) {
                IMChatRoomMember device = iterator.next();
                if (Objects.equals(device.getAccount(), account)) {
                    iterator.remove();
                }
            }
            adapter.notifyDataSetChanged();
            // With three rows of which one matches, two remain, so the count reads 2; if the last
            // row goes, the no-data view appears as well.
            countText.setText(getResources().getString(R.string.w, chatroomMember.size()));
            if (chatroomMember.size() == 0) {
                showNoData(ResUtils.getText(R.string.y));
            }
        } else {
            // When the adapter holds no rows, the empty state and a zero count are shown, yet the
            // success toast still follows.
            showNoData(ResUtils.getText(R.string.y));
            countText.setText(getResources().getString(R.string.w, 0));
        }
        toast(ResUtils.getText(R.string.L1));
    }

    @Override
    public void makeBlackListFail(String errorMsg) {
        toast(errorMsg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoveBlackSuccess(RoomEvent.OnRemoveBlackSuccess event) {
        // A removal re-reads the whole blacklist instead of deleting one row, so the list and count
        // match the server's.
        loadData();
    }

    @Override
    public void queryNormalListSuccess(List<IMChatRoomMember> chatRoomMembers) {
        hideStatus();
        adapter.setNewData(chatRoomMembers);
        // The adapter is given the list before this check, so a null or empty result still clears
        // any rows shown earlier.
        if (chatRoomMembers == null || chatRoomMembers.size() == 0) {
            showNoData(ResUtils.getText(R.string.y));
            countText.setText(getResources().getString(R.string.w, 0));
        } else {
            countText.setText(getResources().getString(R.string.w, chatRoomMembers.size()));
        }
    }

    @Override
    public void queryNormalListFail() {
        // A failed query swaps the content for the network-error state and leaves the current
        // count text unchanged.
        showNetworkErr();
    }
}
