/*
 * Shows the room's muted users in a paged list with pull-to-refresh and load-more, and lets each
 * user be unmuted. Requests go to RoomMutingPresenter, and replies come back later through the
 * IMutingView callbacks. For that reason pageIndex is advanced before a request and stepped back
 * when the reply is empty or fails. The adapter is built on the first non-empty page, then
 * replaced on page 1 or appended to on later pages.
 */
package com.jaldavia.room.audio.setting.muting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.core.utils.BellToast;
import com.jaldavia.mobile.base.WrapContentLLManager;
import com.jaldavia.room.databinding.RoomActivityMutingBinding;
import com.jaldavia.service.api.room.bean.MutingInfo;
import com.jaldavia.ui.mvp.MVPBaseActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.pelridor.xchat_framework.util.ListUtils;

import java.util.List;

@Route(path = "/MGRoomROOM/BlackList")
public class RoomMutingActivity extends MVPBaseActivity<IMutingView, RoomMutingPresenter> implements IMutingView {
    /**
     * Null until the first non-empty page arrives; every use checks for that.
     */
    private RoomMutingAdapter mutingAdapter;
    /**
     * Size of the last page received, lowered by one per removed row and reset to 0 when the list
     * empties; it is not a total across pages.
     */
    private int mutingCount = 0;
    private int pageIndex = 1;
    private RoomActivityMutingBinding binding;

    @Override
    public void findView() {

    }

    /**
     * Shows the empty placeholder instead of the list when there is no adapter or it holds no
     * rows.
     */
    private void updateEmptyView() {
        if (mutingAdapter == null || ListUtils.isEmpty(mutingAdapter.getData())) {
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.contentLayout.setVisibility(View.GONE);
        } else {
            binding.emptyView.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View getContentView() {
        binding = RoomActivityMutingBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadMutingList();
    }

    @Override
    @NonNull
    protected RoomMutingPresenter createPresenter() {
        return new RoomMutingPresenter();
    }

    @Override
    public void setListener() {
        binding.titleBar.setOnLeftImgBtnClickListener(this::finish);
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        binding.refreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    /**
     * Pull-to-refresh restarts from page 1, so the reply replaces the adapter's rows.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 1;
        loadMutingList();
    }

    /**
     * Advances before the request so the reply is appended; showMutingList and showMutingError
     * step it back if that page is empty or fails.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        pageIndex++;
        loadMutingList();
    }

    private void onUnmuteClick(MutingInfo mutingInfo) {
        unmuteUser(mutingInfo.getNick(), mutingInfo.getUid());
    }

    private void finishRefreshing() {
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }

    private void loadMutingList() {
        mPresenter.requestMuting(20, pageIndex);
    }

    private void unmuteUser(String nickname, long userId) {
        // Only the user id is sent; the outcome arrives later in onSendMutingSuccess or
        // showSendError.
        mPresenter.muteSendScreenMsg(userId);
    }

    @Override
    public void showMutingList(List<MutingInfo> mutingList) {
        finishRefreshing();
        if (mutingList == null || ListUtils.isEmpty(mutingList)) {
            // An empty later page undoes the increment: on page 3 with no rows it drops back to 2,
            // so the next load-more asks for 3 again, and the views are left as they were.
            if (pageIndex > 1) {
                pageIndex--;
            }
            return;
        }
        mutingCount = mutingList.size();
        if (mutingAdapter == null) {
            mutingAdapter = new RoomMutingAdapter(mutingList);
            mutingAdapter.setDeleteListener(this::onUnmuteClick);
            binding.recyclerView.setLayoutManager(new WrapContentLLManager(this));
            binding.recyclerView.setAdapter(mutingAdapter);
        } else {
            // With an existing adapter, a page-1 reply is a refresh and replaces the rows, while
            // any later page is appended.
            if (pageIndex == 1) {
                mutingAdapter.setNewData(mutingList);
            } else {
                mutingAdapter.addData(mutingList);
            }
        }
        updateEmptyView();
    }

    @Override
    public void showMutingError(String error) {
        finishRefreshing();
        // Same rollback as for an empty page, so a failed load-more retries the same page next
        // time.
        if (pageIndex > 1) {
            pageIndex--;
        }
        BellToast.showToast(error);
    }

    @Override
    public void setView() {

    }

    @Override
    public void showSendError(String error) {
        BellToast.showToast(error);
    }

    @Override
    public void onSendMutingSuccess(int count, long userId) {
        // only the unmute result (2) removes the user from the list
        if (count != 2) {
            return;
        }
        if (mutingAdapter == null || ListUtils.isEmpty(mutingAdapter.getData())) {
            return;
        }
        // Removes the first row with this uid and returns at once, so the loop never continues
        // over the list it has just changed.
        for (MutingInfo mutingInfo : mutingAdapter.getData()) {
            if (mutingInfo.getUid() == userId) {
                mutingAdapter.getData().remove(mutingInfo);
                mutingAdapter.notifyDataSetChanged();
                if (ListUtils.isEmpty(mutingAdapter.getData())) {
                    binding.emptyView.setVisibility(View.VISIBLE);
                    binding.contentLayout.setVisibility(View.GONE);
                    mutingCount = 0;
                } else {
                    if (mutingCount > 0) {
                        mutingCount--;
                    }
                }
                return;
            }
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, RoomMutingActivity.class);
        context.startActivity(intent);
    }
}
