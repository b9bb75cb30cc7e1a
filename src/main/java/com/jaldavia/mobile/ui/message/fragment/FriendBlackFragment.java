/*
 * Shows a paged blacklist that supports load-more only, with no pull-to-refresh. Requests go
 * through IUserService's manager by page number, and the results come back as EventBus events on
 * the main thread. On success, page 1 replaces the list and later pages append; on failure the
 * fragment shows a toast and may show the empty state. Removing a user asks for confirmation and
 * then sends the removal request. The row disappears only when a FriendEvent.OnDoBlackSuccess for
 * that account arrives.
 */
package com.jaldavia.mobile.ui.message.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.BaseApp;
import com.base.core.friend.FriendEvent;
import com.base.core.utils.BellToast;
import com.jaldavia.app.R;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.base.fragment.BaseFragment;
import com.jaldavia.mobile.common.dialog.DialogManager;
import com.jaldavia.mobile.ui.message.adapter.FriendBlackAdapter;
import com.jaldavia.mobile.user.api.IUserModuleSvr;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.service.api.user.bean.UserBaseInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.dalvenix.core.CoreUtils;
import com.pelridor.xchat_framework.util.ListUtils;
import com.pelridor.xchat_framework.util.util.JavaUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendBlackFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {
    private FriendBlackAdapter adapter;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * The next page to request. It starts at 1 and grows by one after each successful load but not
     * after a failure, so the next load-more asks for the failed page again.
     */
    private int page = 1;

    private void loadBlackList() {
        // Only sends the request; the answer comes back through onGetBlackListSuccess or
        // onGetBlackListFailed.
        SC.get(IUserService.class).getMgr().queryBlackList(page);
    }

    public static Fragment newInstance() {
        FriendBlackFragment fragment = new FriendBlackFragment();
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_friend_black;
    }

    @Override
    public void initiate() {
        loadBlackList();
    }

    @Override
    public void onDestroy() {
        // Balances the register in onCreate, so the destroyed fragment stops receiving events.
        CoreUtils.unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDoBlackSuccess(FriendEvent.OnDoBlackSuccess onDoBlackSuccess) {
        // Only removals are handled; add events, a missing adapter and an empty list are ignored.
        if (onDoBlackSuccess.isAdd() || adapter == null || ListUtils.isEmpty(adapter.getData())) {
            return;
        }
        for (UserBaseInfo userBaseInfo : adapter.getData()) {
            // The event carries the account as a string, which is parsed to a long to compare with
            // the uid.
            if (userBaseInfo.getUid() == JavaUtil.strToLong(onDoBlackSuccess.getAccount())) {
                // The break right after the removal is needed: continuing the for-each after the
                // list changed would throw ConcurrentModificationException.
                adapter.getData().remove(userBaseInfo);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Events can arrive as soon as the fragment is registered, which is why the handlers check
        // adapter for null.
        CoreUtils.register(this);
    }

    @Override
    public void onFindViews() {
        recyclerView = (RecyclerView) mView.findViewById(R.id.recycler_view);
        refreshLayout = (SmartRefreshLayout) mView.findViewById(R.id.refresh_layout);
        adapter = new FriendBlackAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetBlackListFailed(UserEvent.OnGetBlackListFailed onGetBlackListFailed) {
        BellToast.showToast(onGetBlackListFailed.getErrorMsg());
        refreshLayout.finishLoadMore();
        // The empty state appears when no rows are loaded; a failure after earlier pages leaves
        // the existing rows in place.
        if (page == 0 || (adapter != null && ListUtils.isEmpty(adapter.getData()))) {
            showNoData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetBlackListSuccess(UserEvent.OnGetBlackListSuccess onGetBlackListSuccess) {

        if (adapter != null) {
            // The list is replaced only when page is 1. Any other page appends, and an empty
            // append shows no empty state.
            if (page == 1) {
                if (ListUtils.isEmpty(onGetBlackListSuccess.getBlackInfo().getVos())) {
                    showNoData();
                } else {
                    adapter.setNewData(onGetBlackListSuccess.getBlackInfo().getVos());
                }
            } else {
                adapter.addData(onGetBlackListSuccess.getBlackInfo().getVos());
            }
        }
        // The page advances even when adapter is null. After the first success page becomes 2, and
        // the next load-more requests page 2.
        page++;
        // A hasMore of 0 stops further load-more; any other value keeps it available.
        if (onGetBlackListSuccess.getBlackInfo().getHasMore() == 0) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
        }

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row is read from the fragment's own adapter field through this, because the
        // parameter of the same name shadows it.
        if (this.adapter == null || ListUtils.isEmpty(this.adapter.getData())) {
            return;
        }
        UserBaseInfo userBaseInfo = this.adapter.getData().get(position);
        // The confirmation text puts the user's nickname into the remove_black_confirm string.
        new DialogManager(getContext()).showOkCancelDialog(
                BaseApp.getContext().getResources().getString(R.string.remove_black_confirm, userBaseInfo.getNick()),
                new DialogManager.OnDialogClickListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onOk() {
                        removeFromBlackList2(userBaseInfo);
                    }
                }
        );
    }


    private void removeFromBlackList2(UserBaseInfo userBaseInfo) {
        // The uid is sent as a decimal string.
        SC.get(IUserService.class).getMgr().removeFromBlackList(userBaseInfo.getUid() + "");
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        loadBlackList();
    }

    private void onAdapterItemClick(int position, UserBaseInfo userBaseInfo) {
        if (this.adapter != null && !ListUtils.isEmpty(this.adapter.getData())) {
            SC.get(IUserModuleSvr.class).showUserInfo(getContext(), userBaseInfo.getUid());
        }
    }

    @Override
    public void onSetListener() {
        // Child clicks come only from the remove button registered in the adapter; whole-row taps
        // go through setListener to onAdapterItemClick.
        adapter.setOnItemChildClickListener(this);
        adapter.setListener((position, userBaseInfo) -> {
            onAdapterItemClick(position, userBaseInfo);
        });
        // With refresh disabled, page never goes back to 1 after the first load.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            onLoadMore(refreshLayout);
        });
    }
}
