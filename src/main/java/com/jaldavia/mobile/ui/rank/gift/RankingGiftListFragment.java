/*
 * Fragment that lists the whole gift ranking in a pull-to-refresh RecyclerView and implements
 * IRankGiftView for its presenter. Data is requested when the fragment is created and again on
 * each pull. The presenter's callbacks end the refresh and then either rebind the list or show a
 * toast. setAdapter builds the list once and only swaps data afterwards, and tapping a row opens
 * that user's profile.
 */
package com.jaldavia.mobile.ui.rank.gift;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.utils.BellToast;
import com.base.core.utils.ResUtils;
import com.jaldavia.app.R;
import com.jaldavia.app.databinding.FragmentRankingGiftListBinding;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.ui.rank.activity.RankingListActivity;
import com.jaldavia.mobile.user.api.IUserModuleSvr;
import com.jaldavia.service.api.user.bean.RankGiftBean;
import com.jaldavia.ui.mvp.MVPBaseFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class RankingGiftListFragment extends MVPBaseFragment<IRankGiftView, RankGiftPresenter> implements IRankGiftView {

    public int rankType = RankingListActivity.TAB_GIFT;

    private FragmentRankingGiftListBinding binding;
    private GiftRankingListAdapter adapter;

    /**
     * Top spacing values read from dimension resources in setAdapter. The first row uses its own
     * value and all other rows share the second.
     */
    private int firstItemTopOffset;
    private int itemTopOffset;

    @Override
    protected RankGiftPresenter createPresenter() {
        return new RankGiftPresenter();
    }

    @Override
    public void initBefore() {

    }

    @Override
    public View getContentView() {
        binding = FragmentRankingGiftListBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public int getContainerViewId() {
        return 0;
    }

    @Override
    public void findView() {

    }

    @Override
    public void setListener() {
        // Load-more is off because the whole ranking arrives in one request; pulling down only
        // requests it again.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
    }

    @Override
    public void setView() {
        // Creates the adapter with no data, so the list and its empty view exist before the first
        // response arrives.
        setAdapter(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first load starts here, and its result reaches the view later through showGiftRank
        // or showError.
        requestRankData();
    }

    @Override
    public boolean needCacheInMemory() {
        return false;
    }

    public static Fragment newInstance(int type) {
        Bundle bundle = new Bundle();
        Fragment fragment = new RankingGiftListFragment();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void requestRankData() {
        presenter.requestAllGiftRank();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        requestRankData();
    }

    private void showUserProfile(RankGiftBean data) {
        SC.get(IUserModuleSvr.class).showUserInfo(getContext(), data.getUid());
    }

    private void updateEmptyView(List<RankGiftBean> dataList) {
        // A null list and an empty list both show the empty view, for example the null passed from
        // setView.
        if (dataList == null || dataList.isEmpty()) {
            binding.emptyView.setVisibility(View.VISIBLE);
        } else {
            binding.emptyView.setVisibility(View.GONE);
        }
    }

    private void setAdapter(List<RankGiftBean> userList) {
        firstItemTopOffset = ResUtils.getDimen(R.dimen.r);
        itemTopOffset = ResUtils.getDimen(R.dimen.X);
        // The first call builds the layout manager, spacing decoration, adapter and click
        // listener. Later calls only replace the data, so the decoration is added once.
        if (adapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            binding.recyclerView.setLayoutManager(layoutManager);

            binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Position 0 gets firstItemTopOffset and any other position gets
                    // itemTopOffset. The fields are read on each layout pass, so values set by a
                    // later setAdapter call take effect.
                    int itemPosition = parent.getChildAdapterPosition(view);
                    if (itemPosition == 0) {
                        outRect.top = firstItemTopOffset;
                    } else {
                        outRect.top = itemTopOffset;
                    }
                }
            });
            adapter = new GiftRankingListAdapter(R.layout.H1, userList);
            binding.recyclerView.setAdapter(adapter);
            adapter.setItemClickListener(data -> {
                showUserProfile(data);
            });
        } else {
            adapter.setNewData(userList);
        }
        updateEmptyView(userList);
    }

    @Override
    public void showGiftRank(List<RankGiftBean> rankGifts) {
        // The refresh indicator is stopped on both success and error, so a pull never keeps
        // spinning.
        binding.refreshLayout.finishRefresh();
        setAdapter(rankGifts);
    }

    @Override
    public void showError(String msg) {
        binding.refreshLayout.finishRefresh();
        BellToast.showToast(msg);
    }
}
