/*
 * Shows one page of a room ranking as a list with a header view and a personal-rank bar.
 * onViewCreated reads the arguments, sends the first request through the presenter and builds the
 * adapter and header. showRoomRanking then fills rankList, the adapter, the header and the my-rank
 * bar, while showError empties the list. Pull-to-refresh and a date picked in the header repeat
 * the same request with the stored rank type, date type, selected date and room id.
 */
package com.jaldavia.mobile.ui.rank.room;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.base.core.bean.RankingInfo;
import com.base.core.bean.RoomRankingBean;
import com.base.core.bean.RoomRankingInfo;
import com.base.core.utils.BellToast;
import com.base.core.utils.StringUtils;
import com.jaldavia.app.R;
import com.jaldavia.app.databinding.FragmentRankingRoomItemBinding;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.presenter.rankinglist.IRankingListView;
import com.jaldavia.mobile.presenter.rankinglist.RankingListPresenter;
import com.jaldavia.mobile.room.api.IRoomModulesSvr;
import com.jaldavia.mobile.ui.rank.adapter.RankingRoomListAdapter;
import com.jaldavia.mobile.ui.rank.view.RankFootView;
import com.jaldavia.mobile.ui.rank.view.RankRoomHeadView;
import com.jaldavia.mobile.user.api.IUserModuleSvr;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.room.RoomConstants;
import com.jaldavia.service.api.room.session.RoomTicket;
import com.jaldavia.ui.mvp.MVPBaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class RankingRoomItemFragment extends MVPBaseFragment<IRankingListView, RankingListPresenter>
        implements IRankingListView {

    private static final String ARG_DATE_TYPE = "dataType";
    private static final String ARG_RANK_TYPE = "type";
    //0：进入房间、1：查看用户资料
    private static final String ARG_SOURCE = "source";

    private static final String ARG_ROOM_ID = "roomId";

    private FragmentRankingRoomItemBinding binding;
    private List<RoomRankingInfo> rankList;
    private RankingRoomListAdapter adapter;
    /**
     * The date sent with each request. It is replaced by the date chosen in the header.
     */
    private String selectedDate = "";
    /**
     * rankType stays -1 unless the type argument is 0 or 1. dateType is taken straight from the
     * arguments.
     */
    private int dateType, rankType = -1;
    /**
     * Passed to the presenter unchanged. It is -1 when no room id argument is present.
     */
    private long roomId = -1;
    private RankRoomHeadView headView;
    /**
     * A value of 0 makes taps enter the tapped room, and 1 opens the tapped user's profile. Any
     * other value makes taps do nothing.
     */
    private int source;
    private RankFootView footView;

    @Override
    public void showRankingInfo(RankingInfo rankingInfo) {

    }

    @Override
    public void showRoomRanking(RoomRankingBean rankingInfo) {
        binding.refreshLayout.setRefreshing(false);
        // rankList keeps its own copy of the entries, so showMyRank can check whether the page has
        // any rows.
        rankList.clear();
        rankList.addAll(rankingInfo.rankVoList);
        // The adapter receives the response list itself, not rankList. The swap is posted, so it
        // runs after this method returns.
        binding.recyclerView.post(() -> {
            setRankData(rankingInfo);
        });

        if (headView != null) {
            //设置列表
            headView.setRankData(rankingInfo.rankVoList);
            //设置排行榜前三名最新数据
            headView.setRankList(rankingInfo.top3RankVoList);
            // The header gets the current and end timestamps from the response for its countdown.
            headView.startCountdown(rankingInfo.currentTimestamp, rankingInfo.endTimestamp);
            //设置日期列表
            headView.setDateList(rankingInfo.timeList);
        }
        showMyRank(rankingInfo.myRankRoomInfo);
    }

    @Override
    public void showError(String msg) {
        BellToast.showToast(msg);
        binding.refreshLayout.setRefreshing(false);
        // On failure the rows are cleared instead of the previous page being kept.
        adapter.setNewData(null);
    }

    @Override
    protected RankingListPresenter createPresenter() {
        return new RankingListPresenter();
    }

    @Override
    public void findView() {

    }

    @Override
    public View getContentView() {
        binding = FragmentRankingRoomItemBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (headView != null) {
            headView.release();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // Maps the tab argument to the rank type the presenter expects: 0 becomes 3 and 1
            // becomes 1. A missing or other value leaves -1.
            int type = getArguments().getInt(ARG_RANK_TYPE, -1);
            if (type == 0)
                rankType = 3;
            else if (type == 1)
                rankType = 1;
            dateType = getArguments().getInt(ARG_DATE_TYPE);
            source = getArguments().getInt(ARG_SOURCE);
            roomId = getArguments().getLong(ARG_ROOM_ID, -1);
        }
        // Must exist before any ranking callback, since showRoomRanking clears and fills it.
        rankList = new ArrayList<>();
        onLazyLoadData();
        initiate();
    }

    private void initiate() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter takes the mapped rank type, so it must be built after the arguments are
        // read.
        adapter = new RankingRoomListAdapter(R.layout.item_ranking_room, getContext(), rankType);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        headView = new RankRoomHeadView(getContext());
        headView.setDateTypeView(dateType);
        headView.setSource(source);
        headView.setViewListener(new RankRoomHeadView.OnViewListener() {

            @Override
            public void onDateSelect(@NonNull String date) {
                // A new date clears the old rows, the header's list and the my-rank bar before
                // reloading, so stale data never shows while the request runs.
                selectedDate = date;
                adapter.setNewData(null);
                headView.setRankData(new ArrayList<>());
                binding.layoutMyRank.setVisibility(View.GONE);
                onLazyLoadData();
            }

            @Override
            public void onUserClick(@NonNull RoomRankingInfo info) {
                enterRoom(info);
            }
        });

        // The header is added before the adapter is attached, so it sits above every ranking row.
        adapter.addHeaderView(headView);

        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        binding.refreshLayout.setOnRefreshListener(() -> onLazyLoadData());
    }

    @Override
    public void setView() {

    }

    private void onLazyLoadData() {
        // The first load, pull-to-refresh and date changes all send this same request.
        presenter.refreshRoomData(rankType, dateType, selectedDate, roomId);
    }

    public static Fragment newInstance(int title, int dateType, int source, long roomId) {
        final Bundle args = new Bundle();
        final Fragment fragment = new RankingRoomItemFragment();
        // title is stored under the type key, and onViewCreated maps it to the rank type.
        args.putInt(ARG_RANK_TYPE, title);
        args.putInt(ARG_DATE_TYPE, dateType);
        args.putInt(ARG_SOURCE, source);
        args.putLong(ARG_ROOM_ID, roomId);
        fragment.setArguments(args);
        return fragment;
    }

    private void setRankData(RoomRankingBean rankingInfo) {
        adapter.setNewData(rankingInfo.rankVoList);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        RoomRankingInfo info = (RoomRankingInfo) adapter.getItem(position);
        enterRoom(info);
    }

    private void enterRoom(RoomRankingInfo info) {
        if (info == null) return;
        if (source == 0) {
            RoomTicket roomTicket = new RoomTicket();
            roomTicket.setRoomId(info.roomId);
            roomTicket.setRoomUid(info.uid);
            // Rooms whose type equals RoomConstants.startLevel open as live rooms. Every other
            // type opens as an audio room.
            if (info.type == RoomConstants.startLevel) {
                SC.get(IRoomModulesSvr.class)
                        .enterLiveRoom(getContext(), roomTicket);
            } else {
                SC.get(IRoomModulesSvr.class)
                        .enterAudioRoom(getContext(), roomTicket);
            }
        } else if (source == 1) {
            SC.get(IUserModuleSvr.class)
                    .showUserInfo(getContext(), info.uid);
        }
    }

    /**
     * 刷新我的排名
     */
    private void showMyRank(RoomRankingInfo info) {
        if (info != null) {
            // Only a positive total shows the bar. A total of zero or less hides it, the same as a
            // missing entry.
            if (info.totalNum > 0) {
                // The footer is created and added once, on the first positive total, and later
                // refreshes reuse it.
                if (footView == null) {
                    footView = new RankFootView(getContext());
                    if (adapter != null) {
                        adapter.addFooterView(footView);
                    }
                }
                binding.layoutMyRank.setVisibility(View.VISIBLE);
                ImageLoadUtils.loadDefaultImage(getContext(), info.avatar, binding.ivAvatar);
                binding.tvTotal.setText(StringUtils.getGoldText(info.totalNum));
                binding.tvTitle.setText(info.title);
                // The gap line appears only when the distance is positive.
                if (info.distance > 0) {
                    binding.tvDistance.setVisibility(View.VISIBLE);
                    binding.tvDistance.setText(getString(R.string.rank_distance_format, StringUtils.getGoldText(info.distance)));
                } else {
                    binding.tvDistance.setVisibility(View.GONE);
                }
                // A rank is printed only when the page has rows and the rank is at most 20 and not
                // -1. For example, rank 7 reads as the prefix plus 7, while rank 25 or -1 shows
                // the not-on-list text.
                if (rankList.size() > 0 && info.rank <= 20 && info.rank != -1) {
                    binding.tvRank.setText(binding.tvRank.getContext().getResources().getString(R.string.rank_prefix) + info.rank);
                } else {
                    binding.tvRank.setText(R.string.rank_not_on_list);
                }
            } else {
                binding.layoutMyRank.setVisibility(View.GONE);
            }
        } else {
            binding.layoutMyRank.setVisibility(View.GONE);
        }
    }
}
