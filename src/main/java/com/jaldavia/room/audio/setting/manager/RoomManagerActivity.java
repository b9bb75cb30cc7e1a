/*
 * Lists the room's managers and lets the user remove one after an OK/cancel dialog. onCreate asks
 * RoomManagerPresenter for the list, and showManagers builds the adapter from the result. A
 * confirmed removal returns through removeManagerItem once the server event arrives. Two views
 * swap visibility: container for the empty or error state, and recyclerView for the list.
 */
package com.jaldavia.room.audio.setting.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.base.core.utils.BellToast;
import com.jaldavia.mobile.base.WrapContentLLManager;
import com.jaldavia.mobile.common.dialog.DialogManager;
import com.jaldavia.room.R;
import com.jaldavia.room.databinding.RoomActivityManagerBinding;
import com.jaldavia.service.api.room.bean.RoomPlayer;
import com.jaldavia.ui.mvp.MVPBaseActivity;
import com.pelridor.xchat_framework.util.ListUtils;

import java.util.List;
import java.util.Objects;

public class RoomManagerActivity extends MVPBaseActivity<IManagerView, RoomManagerPresenter> implements IManagerView {
    private RoomActivityManagerBinding binding;
    private RoomManagerAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, RoomManagerActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 查询房间管理员
        mPresenter.requestManager();
    }

    @NonNull
    @Override
    protected RoomManagerPresenter createPresenter() {
        return new RoomManagerPresenter();
    }

    @Override
    public View getContentView() {
        binding = RoomActivityManagerBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void findView() {

    }

    @Override
    public void setListener() {
        binding.toolBar.setOnLeftImgBtnClickListener(() -> {
            goBack();
        });
    }

    @Override
    public void setView() {

    }

    private void goBack() {
        finish();
    }

    @Override
    public void removeManagerItem(String userId) {
        // The match is on strings: the row uid's decimal form must equal the event's userId
        // exactly, so "42" matches uid 42 but " 42" does not.
        if (adapter != null && adapter.getData() != null) {
            for (RoomPlayer player : adapter.getData()) {
                if (Objects.equals(String.valueOf(player.getUid()), userId)) {
                    // The break right after the removal keeps the for-each from advancing over the
                    // changed list, which would throw.
                    adapter.getData().remove(player);
                    adapter.notifyDataSetChanged();
                    // Removing the last manager switches to the empty container.
                    if (ListUtils.isListEmpty(adapter.getData())) {
                        binding.container.setVisibility(View.VISIBLE);
                        binding.recyclerView.setVisibility(View.GONE);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void showManagers(List<RoomPlayer> managers) {
        // Each non-empty result builds a fresh adapter and layout manager, replacing any earlier
        // list rather than merging into it; a null or empty result shows the empty container.
        if (managers != null && managers.size() > 0) {
            adapter = new RoomManagerAdapter(managers);
            LinearLayoutManager linearLayoutManager = new WrapContentLLManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            binding.recyclerView.setLayoutManager(linearLayoutManager);
            binding.recyclerView.setAdapter(adapter);
            //onClick item
            adapter.setRemoveListener((nick, account) -> {
                showRemoveDialog(nick, account);
            });
            binding.container.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
        } else {
            binding.container.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        }
    }

    private void showRemoveDialog(String nick, String userId) {
        DialogManager dialogManager = new DialogManager(this);
        dialogManager.showOkCancelDialog(getResources().getString(R.string.room_manager_remove_confirm, nick),
                new DialogManager.OnDialogClickListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onOk() {
                        mPresenter.removeManager(userId);
                    }
                });
    }

    @Override
    public void showError(String reason) {
        BellToast.showToast(reason);
        // Errors also hide the list, so a failed query shows the empty container even if rows were
        // shown before.
        binding.container.setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.GONE);
    }
}
