/*
 * Shows one period of the charm ranking: a list of ranked users, a head view with the period's
 * dates and countdown, and a panel with the viewer's own rank. onViewCreated reads type and
 * dateType from the arguments, builds the list and head view in initView, then requests data
 * through the presenter. Pull-to-refresh and a date picked in the head view repeat that request
 * through onLazyLoadData with the current selectedDate. The IRankingListView callbacks render the
 * outcome: showRankingInfo fills the list, header and own-rank panel, and showError empties the
 * list.
 */
package com.jaldavia.mobile.ui.rank.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.bean.RankingInfo;
import com.base.core.bean.RoomRankingBean;
import com.base.core.utils.BellToast;
import com.base.core.utils.ResUtils;
import com.base.core.utils.StringUtils;
import com.jaldavia.app.R;
import com.jaldavia.app.databinding.FragmentRankingCharmeItemBinding;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.presenter.rankinglist.IRankingListView;
import com.jaldavia.mobile.presenter.rankinglist.RankingListPresenter;
import com.jaldavia.mobile.ui.rank.activity.RankingListActivity;
import com.jaldavia.mobile.ui.rank.adapter.RankingCharmeListAdapter;
import com.jaldavia.mobile.ui.rank.view.RankFootView;
import com.jaldavia.mobile.user.api.IUserModuleSvr;
import com.jaldavia.ui.mvp.MVPBaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class RankingCharmItemFragment extends MVPBaseFragment<IRankingListView, RankingListPresenter> implements IRankingListView {

    private int type = RankingListActivity.TAB_CHARM;
    private int dateType;
    private RankingCharmeListAdapter adapter;
    /**
     * Holds a copy of the ranked users from the last accepted response and is refilled on each
     * one; the adapter receives its list straight from the response instead.
     */
    private List<RankingInfo.RankParentBean.RankUsersBean> users;
    /**
     * Sent with every request; it starts empty and afterwards holds whatever the head view last
     * reported.
     */
    private String selectedDate = "";
    /**
     * The viewer's own entry from the latest accepted response; while it is null, tapping the
     * own-rank panel does nothing.
     */
    private RankingInfo.RankParentBean.UserVOBean userVo;
    /**
     * Stays null until the first non-null userVo arrives, so showMyRank adds the footer to the
     * adapter at most once after each initView.
     */
    private RankFootView footView;
    private FragmentRankingCharmeItemBinding binding;
    /**
     * Top gaps in pixels, read from dimension resources in initView and applied by the item
     * decoration.
     */
    private int firstItemOffset;
    private int itemOffset;

    @Override
    public void findView() {

    }

    @Override
    public View getContentView() {
        binding = FragmentRankingCharmeItemBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // The head view is reset here, before the base teardown, while binding still refers to the
        // inflated views.
        binding.headView.reset();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // A bundle that lacks either key yields 0 for it; the field defaults apply only when
            // there are no arguments at all.
            type = getArguments().getInt("type");
            dateType = getArguments().getInt("dateType");
        }
        // initView runs first so that the adapter and head view exist before any result or error
        // is rendered.
        initView();
        onLazyLoadData();
    }

    @Override
    public void setListener() {
        // Load-more is switched off, so a refresh only re-requests the same type, period and date.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        binding.secondLayout.setOnClickListener(this::onMyRankClick);
    }

    @Override
    public void setView() {

    }

    private void onRefresh(RefreshLayout refreshLayout) {
        onLazyLoadData();
    }

    private void onMyRankClick(View view) {
        if (userVo != null) {
            SC.get(IUserModuleSvr.class).showUserInfo(getContext(), userVo.getUid());
        }
    }

    private void initView() {
        firstItemOffset = ResUtils.getDimen(R.dimen.rank_first_item_top);
        itemOffset = ResUtils.getDimen(R.dimen.rank_item_top);
        users = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
        // Position 0 gets firstItemOffset as its top gap and every other row gets itemOffset; for
        // example, positions 0, 1 and 2 get firstItemOffset, itemOffset and itemOffset. A view
        // with no adapter position (-1) and the footer also fall into the itemOffset branch.
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = firstItemOffset;
                } else {
                    outRect.top = itemOffset;
                }
            }
        });
        // Reset together with the new adapter so that showMyRank attaches a footer to this adapter
        // rather than assuming one exists.
        footView = null;
        adapter = new RankingCharmeListAdapter(R.layout.item_ranking_charm, getContext());
        adapter.setOnItemClickListener((adapter, view, position) -> showItemUserInfo(adapter, view, position));
        binding.recyclerView.setAdapter(adapter);
        // The head view receives this page's period and ranking type and reports date choices back
        // through setDateListener.
        binding.headView.setDateAndRankType(dateType, type);
        binding.headView.setDateListener(date -> {
            onDateChanged(date);
        });
    }

    /**
     * Empties the list and hides the own-rank panel before reloading, so rows from the previous
     * date are not left on screen while the new request runs.
     */
    private void onDateChanged(String date) {
        selectedDate = date;
        // 清空之前的数据
        adapter.setNewData(null);
        binding.secondLayout.setVisibility(View.GONE);
        onLazyLoadData();
    }

    /**
     * Each request carries all three values: type and dateType from the arguments and selectedDate
     * from the head view.
     */
    private void onLazyLoadData() {
        presenter.refreshData(type, dateType, selectedDate);
    }

    /**
     * This assumes getRankParent() is not null. It is only reached after showRankingInfo
     * checked that.
     */
    private void showRankUsers(RankingInfo info) {
        List<RankingInfo.RankParentBean.RankUsersBean> rankUsers = info.getRankParent().getRankUsers();
        adapter.setNewData(rankUsers);
    }

    /**
     * A non-null entry shows the panel with its distance text and rank. A rank above zero is shown
     * as a number, so rank 7 gives "7" with the ranked hint; 0 or below shows the not-on-list text
     * with the unranked hint. A null entry hides the panel, but a footer that was already added
     * stays in place.
     */
    private void showMyRank(RankingInfo.RankParentBean.UserVOBean userVo) {
        this.userVo = userVo;
        if (userVo != null) {
            if (footView == null) {
                footView = new RankFootView(getContext());
                if (adapter != null) {
                    adapter.addFooterView(footView);
                }
            }
            binding.secondLayout.setVisibility(View.VISIBLE);
            binding.subtitleText.setText(StringUtils.getGoldText(userVo.getDistance()));
            if (userVo.getRank() > 0) {
                binding.titleText.setText(userVo.getRank() + "");
                binding.footerText.setText(ResUtils.getText(R.string.rank_ranked_hint));
            } else {
                binding.titleText.setText(ResUtils.getText(R.string.rank_not_on_list));
                binding.footerText.setText(ResUtils.getText(R.string.rank_unranked_hint));
            }

        } else {
            binding.secondLayout.setVisibility(View.GONE);
        }
    }


    /**
     * The null check skips a tap for which the adapter returns no item at that position.
     */
    private void showItemUserInfo(BaseQuickAdapter adapter, View view, int position) {
        RankingInfo.RankParentBean.RankUsersBean entity = (RankingInfo.RankParentBean.RankUsersBean) adapter.getItem(position);
        if (entity != null) {
            SC.get(IUserModuleSvr.class).showUserInfo(getContext(), entity.getUid());
        }
    }


    @Override
    public void showRankingInfo(RankingInfo rankingInfo) {
        // Refreshing is finished first, so the spinner stops even when the response is dropped
        // below.
        binding.refreshLayout.finishRefresh();
        // A null response or rank parent leaves the list, header and panel exactly as they were.
        if (rankingInfo == null || rankingInfo.getRankParent() == null) {
            return;
        }
        users.clear();
        users.addAll(rankingInfo.getRankParent().getRankUsers());

        // The adapter update is posted to the RecyclerView's queue, so it runs after this method
        // has already updated the header and panel. The null check above is what showRankUsers
        // relies on.
        binding.recyclerView.post(() -> {
            showRankUsers(rankingInfo);
        });

        binding.headView.updateCountdown(rankingInfo.getCurrentTimestamp(), rankingInfo.getEndTimestamp());
        // 渲染dataTime 头部的日期数据
        binding.headView.setDateList(rankingInfo.getDateTime());
        // The empty-state layout is shown only when the response holds zero ranked users.
        if (rankingInfo.getRankParent().getRankUsers().isEmpty()) {
            binding.firstLayout.setVisibility(View.VISIBLE);
        } else {
            binding.firstLayout.setVisibility(View.GONE);
        }
        // User
        showMyRank(rankingInfo.getRankParent().getUserVO());
    }

    @Override
    public void showRoomRanking(RoomRankingBean bean) {

    }

    /**
     * Shows the message, stops the refresh and empties the list; the own-rank panel and userVo
     * keep their last values.
     */
    @Override
    public void showError(String error) {
        BellToast.showToast(error);
        binding.refreshLayout.finishRefresh();
        adapter.setNewData(null);
    }

    /**
     * The values go into the argument bundle so that a re-created fragment gets them back in
     * onViewCreated.
     */
    public static Fragment newInstance(int type, int dateType) {
        Fragment fragment = new RankingCharmItemFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("dateType", dateType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected RankingListPresenter createPresenter() {
        // Each period page gets its own presenter, so its requests and results are separate from
        // those of the other pages.
        return new RankingListPresenter();
    }
}
