/*
 * Shows a paged room blacklist with pull-to-refresh and load-more, and lets the user remove
 * entries after confirming. Requests go to RoomBlackPresenter with a page size of 20 and the
 * cursor latestId. Results return through showBlackList, which replaces the list when the cursor
 * was 0 and appends otherwise, then stores the new cursor. A confirmed removal returns as an event
 * to removeBlackItem, which drops the row and keeps the total in step.
 */
package com.jaldavia.room.audio.setting.black;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.core.utils.BellToast;
import com.jaldavia.mobile.base.WrapContentLLManager;
import com.jaldavia.mobile.common.dialog.BaseDialog;
import com.jaldavia.room.R;
import com.jaldavia.room.databinding.RoomActivityBlackBinding;
import com.jaldavia.service.api.room.bean.RoomBlack;
import com.jaldavia.service.api.room.bean.RoomPlayer;
import com.jaldavia.ui.mvp.MVPBaseActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.pelridor.xchat_framework.util.ListUtils;
import com.pelridor.xchat_framework.util.util.JavaUtil;

@Route(path = "/MGRoomROOM/BlackList")
public class RoomBlackActivity extends MVPBaseActivity<IBlackView, RoomBlackPresenter> implements IBlackView {

    private RoomActivityBlackBinding binding;
    private RoomBlackAdapter adapter;
    /**
     * Paging cursor sent with each request; 0 means start from the first page, and later values
     * come from the last response's latest_id.
     */
    private int latestId = 0;
    /**
     * Server-reported total shown in the count text, adjusted locally on removal.
     */
    private int total = 0;

    public static void start(Context context) {
        context.startActivity(new Intent(context, RoomBlackActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestBlackList();
    }

    @Override
    public View getContentView() {
        binding = RoomActivityBlackBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void findView() {

    }

    @Override
    public void setListener() {
        binding.toolBar.setOnLeftImgBtnClickListener(() -> finish());
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        binding.refreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    @Override
    public void setView() {
        updateTotalText();
    }


    @NonNull
    @Override
    protected RoomBlackPresenter createPresenter() {
        return new RoomBlackPresenter();
    }

    @Override
    public void showBlackList(RoomBlack roomBlack) {
        // Stops both the refresh and load-more spinners, whichever started the request, before any
        // early return.
        finishRefreshLoad();
        if (roomBlack == null) {
            return;
        }
        // An empty page leaves the adapter and total untouched, but the cursor below is still
        // updated.
        if (!ListUtils.isListEmpty(roomBlack.getList())) {
            total = roomBlack.getTotal();
            if (adapter == null) {
                adapter = new RoomBlackAdapter(roomBlack.getList());
                adapter.setDeleteListener(item -> onItemClick(item));
                binding.recyclerView.setLayoutManager(new WrapContentLLManager(this));
                binding.recyclerView.setAdapter(adapter);
            } else {
                // latestId still holds the cursor this page was requested with, so it must be read
                // before it is overwritten below. With 0 (first load or refresh) the rows replace
                // the list; after a load-more that sent 57, the rows are appended.
                if (latestId == 0) {
                    adapter.setNewData(roomBlack.getList());
                } else {
                    adapter.addData(roomBlack.getList());
                }
            }
        }
        updateEmptyView();
        latestId = roomBlack.getLatest_id();
        updateTotalText();
    }

    private void updateEmptyView() {
        // With no rows, bottomLayout shows and topLayout hides; when rows exist it is the reverse.
        if (adapter == null || ListUtils.isListEmpty(adapter.getData())) {
            binding.bottomLayout.setVisibility(View.VISIBLE);
            binding.topLayout.setVisibility(View.GONE);
        } else {
            binding.bottomLayout.setVisibility(View.GONE);
            binding.topLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void removeBlackItem(String userId) {
        if (adapter != null && !ListUtils.isListEmpty(adapter.getData())) {
            for (RoomPlayer blackInfo : adapter.getData()) {
                // The event's id arrives as a string, so the row uid is compared against its
                // parsed value.
                if (blackInfo.getUid() == JavaUtil.parseLong(userId)) {
                    // Removing inside a for-each works only because the loop breaks right after;
                    // continuing would make the iterator throw.
                    adapter.getData().remove(blackInfo);
                    adapter.notifyDataSetChanged();
                    if (ListUtils.isListEmpty(adapter.getData())) {
                        binding.bottomLayout.setVisibility(View.VISIBLE);
                        binding.topLayout.setVisibility(View.GONE);
                        total = 0;
                    } else {
                        // Never goes below zero, e.g. a total of 3 becomes 2 when a row is removed
                        // and rows remain.
                        if (total > 0) {
                            total = total - 1;
                        }
                    }
                    updateTotalText();
                    break;
                }
            }
        }
    }

    @Override
    public void showError(String reason) {
        finishRefreshLoad();
        BellToast.showToast(reason);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Resetting the cursor makes the next response replace the list instead of appending.
        latestId = 0;
        requestBlackList();
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Keeps the current cursor, so the next page follows the last one received.
        requestBlackList();
    }

    private void onItemClick(RoomPlayer item) {
        showRemoveDialog(item.getNick(), item.getUid());
    }

    private void finishRefreshLoad() {
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }

    private void requestBlackList() {
        mPresenter.requestBlack(20, latestId);
    }

    private void showRemoveDialog(String nick, long userId) {
        BaseDialog dialog = new BaseDialog(this, getResources().getString(R.string.room_black_remove_confirm, nick), new BaseDialog.OnDialogClickListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onOk() {
                mPresenter.removeRoomBlack(userId);
            }
        });
        dialog.show();
    }

    private void updateTotalText() {
        String totalStr = getResources().getString(R.string.room_black_count, total);
        binding.emptyText.setText(totalStr);
    }

}
