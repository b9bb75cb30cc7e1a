/*
 * Shows one ranking list for a fixed ranking type and period, with a header, a footer and a row
 * for the current user's own rank. newInstance stores the type and period in arguments,
 * onFindViews binds views, initiate builds the adapter and header, and loadData asks the presenter
 * for data using type, period and selectedDate. The presenter answers through showRankingInfo or
 * showError. Picking a date in the header clears the screen and reloads. Scrolling sums the
 * vertical offset and sends it as an OnRankTopChange event to the enclosing list fragment.
 */
package com.jaldavia.mobile.ui.rank.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.base.core.bean.RankingInfo;
import com.base.core.bean.RoomRankingBean;
import com.jaldavia.app.R;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.CommonAction;
import com.jaldavia.mobile.base.fragment.BaseMvpFragment;
import com.jaldavia.mobile.presenter.rankinglist.IRankingListView;
import com.jaldavia.mobile.presenter.rankinglist.RankingListPresenter;
import com.jaldavia.mobile.ui.rank.adapter.RankingCharmeListAdapter;
import com.jaldavia.mobile.ui.rank.view.RankFootView;
import com.jaldavia.mobile.ui.rank.view.RankHeadView;
import com.jaldavia.mobile.ui.widget.BaseLevelView;
import com.jaldavia.mobile.user.api.IUserModuleSvr;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvenix.core.CoreUtils;
import com.pelridor.erban.libcommon.base.factory.CreatePresenter;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(RankingListPresenter.class)
public class RankingCharmeItemFragment extends BaseMvpFragment<IRankingListView, RankingListPresenter> implements IRankingListView {
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;

    TextView rankTextView;
    TextView countTextView;
    TextView nickTextView;
    ImageView avatarView;
    LinearLayout selfRankLayout;
    BaseLevelView levelView;
    private int type;
    private RankingCharmeListAdapter rankAdapter;
    private List<RankingInfo.RankParentBean.RankUsersBean> rankUsers;
    private int dateType;
    private RankHeadView headView;
    private String selectedDate = "";
    private RankFootView footView;

    /**
     * getItem may return null for a position with no data item, so the click is dropped in that
     * case.
     */
    private void onUserItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        RankingInfo.RankParentBean.RankUsersBean rankUsersBean = (RankingInfo.RankParentBean.RankUsersBean) baseQuickAdapter.getItem(i);
        if (rankUsersBean != null) {
            SC.get(IUserModuleSvr.class).showUserInfo(getContext(), rankUsersBean.getUid());
        }
    }

    /**
     * The list, the header and the self-rank row are cleared before reloading, so rows from the
     * previous date stay hidden while the new request runs.
     */
    private void onDateChanged(String date) {
        selectedDate = date;
        rankAdapter.setNewData(null);
        headView.setRankUsers(new ArrayList<>());
        selfRankLayout.setVisibility(View.GONE);
        loadData();
    }

    private void showRankUsers(RankingInfo data) {
        rankAdapter.setNewData(data.getRankParent().getRankUsers());
    }

    public static Fragment newInstance(int type, int peroid) {
        Bundle args = new Bundle();
        Fragment fragment = new RankingCharmeItemFragment();
        args.putInt("type", type);
        args.putInt("dateType", peroid);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The self-rank row shows only when the user has a positive total; a null userVO or a total of
     * zero or less hides it. The footer is created and added the first time a positive total
     * arrives and reused after that. The rank label uses R.string.f1 followed by the number when
     * the list is non-empty and the rank is below 50 and not -1. For example, rank 7 gives that
     * text plus "7". Rank 50, rank -1 or an empty list show R.string.V0.
     */
    private void updateSelfRank(RankingInfo.RankParentBean.UserVOBean userVO) {
        if (userVO != null) {
            if (userVO.getTotalNum() > 0) {
                if(footView==null){
                    footView = new RankFootView(getContext());
                    if(rankAdapter!=null){
                        rankAdapter.addFooterView(footView);
                    }
                }
                selfRankLayout.setVisibility(View.VISIBLE);
                ImageLoadUtils.loadAvatar(getContext(), userVO.getAvatar(), avatarView);
                levelView.setExperLevel(userVO.getExperLevel());
                levelView.setCharmLevel(userVO.getCharmLevel());
                // The cast to int drops any fractional part of the total before it is shown.
                countTextView.setText(String.valueOf((int) userVO.getTotalNum()));
                nickTextView.setText(userVO.getNick());

                if (rankUsers.size() > 0) {
                    int rank = userVO.getRank();
                    if (rank < 50&&rank!=-1) {
                        rankTextView.setText(rankTextView.getContext().getResources().getString(R.string.f1) + rank);
                    } else {
                        rankTextView.setText(R.string.V0);
                    }
                } else {
                    rankTextView.setText(R.string.V0);
                }

            } else {
                selfRankLayout.setVisibility(View.GONE);
            }
        } else {
            selfRankLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRankingInfo(RankingInfo data) {
        refreshLayout.setRefreshing(false);
        // rankUsers must be refilled before updateSelfRank runs, because updateSelfRank reads its
        // size to choose the rank label.
        rankUsers.clear();
        rankUsers.addAll(data.getRankParent().getRankUsers());
        // The adapter update is posted to the RecyclerView's message queue, so it runs after this
        // method returns and after the header and self-rank updates below.
        recyclerView.post(() -> showRankUsers(data));
        if(null != headView){
            headView.setRankUsers(data.getRankParent().getRankUsers());
            headView.setTopThreeUsers(data.getTopThreeRankUsers());
            headView.setTimestamps(data.getCurrentTimestamp(), data.getEndTimestamp());
            headView.setDateList(data.getDateTime());
        }
        updateSelfRank(data.getRankParent().getUserVO());
    }

    @Override
    public void onFindViews() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.b4);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.c4);

        rankTextView = (TextView) rootView.findViewById(R.id.t1);
        countTextView = (TextView) rootView.findViewById(R.id.N5);
        nickTextView = (TextView) rootView.findViewById(R.id.s1);
        avatarView = (ImageView) rootView.findViewById(R.id.R2);
        selfRankLayout = (LinearLayout) rootView.findViewById(R.id.m3);
        levelView = (BaseLevelView) rootView.findViewById(R.id.j1);

        // rankUsers is created here, so showRankingInfo and updateSelfRank depend on onFindViews
        // having run first.
        rankUsers = new ArrayList<>();
    }

    @Override
    public void showError(String msg) {
        toast(msg);
        refreshLayout.setRefreshing(false);
        // Passing null to setNewData empties the visible list after a failed load.
        rankAdapter.setNewData(null);
    }

    @Override
    public void showRoomRanking(RoomRankingBean roomRankingBean) {
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.o0;
    }

    @Override
    protected void onInitArguments(Bundle savedInstanceState) {
        if (null != savedInstanceState) {
            type = savedInstanceState.getInt("type");
            dateType = savedInstanceState.getInt("dateType");
        }
    }

    @Override
    protected void loadData() {
        // selectedDate starts empty and changes only through the header's date picker.
        getMvpPresenter().refreshData(type, dateType,selectedDate);
    }

    @Override
    public void onSetListener() {
        refreshLayout.setOnRefreshListener(this::loadData);
    }

    @Override
    public void initiate() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);

        // The header is added before the adapter is attached to the RecyclerView, so it is the
        // first row from the first layout.
        rankAdapter = new RankingCharmeListAdapter(R.layout.G0, getContext());
        rankAdapter.setOnItemClickListener((adapter, view, position) -> onUserItemClick(adapter, view, position));
        headView = new RankHeadView(getContext());
        headView.setDateTypeView(dateType);
        headView.setPageType(type);
        headView.setDateListener(date -> onDateChanged(date));
        rankAdapter.addHeaderView(headView);
        recyclerView.setAdapter(rankAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // scrollY is a running sum of vertical deltas in pixels since this listener was
                // added. For example, scrolling down 80 and then 60 gives 140, and scrolling back
                // up 50 gives 90.
                scrollY += dy;
                CoreUtils.send(new CommonAction.OnRankTopChange(scrollY));
            }
        });

    }
    private int scrollY = 0;
    public int getScrollY() {
        return scrollY;
    }
}
