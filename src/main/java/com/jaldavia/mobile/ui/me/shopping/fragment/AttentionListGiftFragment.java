/*
 * Shows a paged list of attention entries, loaded through AttentionCore, in a single-column list
 * whose adapter carries a give action. initiate builds the adapter, copies giveAction into it when
 * set, and requests the page held in page with a page size of 20. Results come back through the
 * two CoreEvent callbacks. Each callback stores the page it reports, then replaces the list,
 * appends to it, or shows an empty or error state. initiate uses recyclerView, so onFindViews must
 * already have run.
 */
package com.jaldavia.mobile.ui.me.shopping.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.im_cache.NimUserInfoCache;
import com.base.core.user.AttentionCore;
import com.base.core.user.AttentionCoreClient;
import com.base.core.user.bean.AttentionInfo;
import com.base.core.utils.ResUtils;
import com.jaldavia.app.BR;
import com.jaldavia.app.R;
import com.jaldavia.mobile.base.fragment.BaseListFragment;
import com.jaldavia.mobile.ui.me.shopping.adapter.AttentionListGiftAdapter;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.ListUtils;

import java.util.List;

/**
 * <p> 赠送指定的用户列表 </>
 */
public class AttentionListGiftFragment extends BaseListFragment {

    /**
     * Copied into the adapter only inside initiate, so it must be assigned before initiate runs; a
     * later assignment never reaches the adapter.
     */
    public AttentionListGiftAdapter.IGiveAction giveAction;
    private RecyclerView recyclerView;
    private AttentionListGiftAdapter adapter;
    /**
     * Page of the last result, overwritten by both callbacks; starting at 1 makes the first
     * request fetch the first page.
     */
    private int page = 1;

    private void loadAttentionList() {
        // Asks for 20 items per page; onGetAttentionList uses the same 20 to decide whether
        // load-more stays enabled.
        CoreManager.getCore(AttentionCore.class).getAttentionList(page, 20, false);
    }

    @Override
    public int getContentViewId() {
        return R.layout.j1;
    }

    @Override
    public void initiate() {
        adapter = new AttentionListGiftAdapter(R.layout.t2, BR.dataBinding);
        if (giveAction != null) {
            this.adapter.giveAction = giveAction;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.setEmptyView(getEmptyView(recyclerView, ResUtils.getText(R.string.p1)));
        recyclerView.setAdapter(adapter);
        loadAttentionList();
    }

    @Override
    public void onFindViews() {
        recyclerView = mView.findViewById(R.id.m8);
    }

    @Override
    public void onSetListener() {

    }


    @CoreEvent(coreClientClass = AttentionCoreClient.class)
    public void onGetAttentionList(List<AttentionInfo> attentionInfoList, int page) {

        this.page = page;
        if (!ListUtils.isListEmpty(attentionInfoList)) {
            // Users are put into NimUserInfoCache before they are displayed.
            NimUserInfoCache.getInstance().addOrUpdateUsers(attentionInfoList, false);
            if (this.page == 1) {
                hideStatus();
                adapter.setNewData(attentionInfoList);
                // A short first page means there is nothing more to load. For example, 12 items
                // turn load-more off, while a full page of 20 leaves it on.
                if (attentionInfoList.size() < 20) {
                    adapter.setEnableLoadMore(false);
                }
            } else {
                adapter.loadMoreComplete();
                adapter.addData(attentionInfoList);
            }

        } else {
            // With an empty result, page 1 shows the no-data state and a later page ends load-more
            // instead.
            if (this.page == 1) {
                showNoData(getString(R.string.q4));
            } else {
                adapter.loadMoreEnd(true);
            }
        }
    }

    @CoreEvent(coreClientClass = AttentionCoreClient.class)
    public void onGetAttentionListFail(String error, int page) {
        this.page = page;
        // A failure on the first page replaces the view with the network error. A failure on a
        // later page keeps the loaded rows, marks load-more as failed and toasts the error.
        if (page == 1) {
            showNetworkErr();
        } else {
            adapter.loadMoreFail();
            toast(error);
        }
    }
}
