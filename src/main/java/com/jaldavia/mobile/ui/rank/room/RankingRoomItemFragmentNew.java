/*
 * Shows one tab of the room ranking with a date selector, an empty view and a personal-rank bar.
 * onViewCreated maps the tab constant to a list type, sends the first request and builds the list.
 * showRoomRanking copies the response into rankList, gives the adapter a fresh copy, updates the
 * date view, fills the my-rank bar and toggles the empty view. Pull-to-refresh and date changes
 * repeat the request, always with room id -1, and tapping a row enters that room.
 */
package com.jaldavia.mobile.ui.rank.room;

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
import com.base.core.bean.RoomRankingInfo;
import com.base.core.utils.BellToast;
import com.base.core.utils.ResUtils;
import com.base.core.utils.StringUtils;
import com.jaldavia.app.R;
import com.jaldavia.app.databinding.FragmentRankingRoomItemNewBinding;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.presenter.rankinglist.IRankingListView;
import com.jaldavia.mobile.presenter.rankinglist.RankingListPresenter;
import com.jaldavia.mobile.room.api.IRoomModulesSvr;
import com.jaldavia.mobile.ui.rank.activity.RankingListActivity;
import com.jaldavia.mobile.ui.rank.adapter.RankingRoomListNewAdapter;
import com.jaldavia.mobile.ui.rank.view.RankFootView;
import com.jaldavia.service.api.room.RoomConstants;
import com.jaldavia.service.api.room.session.RoomTicket;
import com.jaldavia.ui.mvp.MVPBaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class RankingRoomItemFragmentNew extends MVPBaseFragment<IRankingListView, RankingListPresenter>
        implements IRankingListView {

    private static final String ARG_DATE_TYPE = "dataType";
    private static final String ARG_RANK_TYPE = "type";

    private FragmentRankingRoomItemNewBinding binding;
    private List<RoomRankingInfo> rankList;
    private RankingRoomListNewAdapter adapter;
    /**
     * The date sent with each request. It is set by the date view's listener.
     */
    private String selectedDate = "";
    /**
     * These defaults apply when there are no arguments: the video tab and list type 1.
     */
    private int dateType, listType = 1, rankType = RankingListActivity.TAB_VIDEO_ROOM;
    private RankFootView footView;
    /**
     * Top spacing values read from dimension resources. topOffset is used for the first row and
     * bottomOffset for every other row.
     */
    private int bottomOffset, topOffset;

    @Override
    public void showRankingInfo(RankingInfo rankingInfo) {

    }

    @Override
    public void showRoomRanking(RoomRankingBean rankingInfo) {
        rankList.clear();
        // A null or empty response list leaves rankList empty, and the empty view is then shown.
        if (rankingInfo.rankVoList != null && !rankingInfo.rankVoList.isEmpty()) {
            rankList.addAll(rankingInfo.rankVoList);
        }

        binding.refreshLayout.setRefreshing(false);
        // The adapter update is posted, so it runs after the rest of this method.
        binding.recyclerView.post(() -> {
            refreshAdapter();
        });

        // The date view gets the current and end timestamps for its countdown, and the list of
        // selectable dates.
        binding.dateView.updateCountdown(rankingInfo.currentTimestamp, rankingInfo.endTimestamp);
        binding.dateView.setDateList(rankingInfo.timeList);
        showMyRank(rankingInfo.myRankRoomInfo);

        if (rankList.isEmpty()) {
            binding.emptyView.setVisibility(View.VISIBLE);
        } else {
            binding.emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String msg) {
        BellToast.showToast(msg);
        binding.refreshLayout.setRefreshing(false);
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
        binding = FragmentRankingRoomItemNewBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resets the date view when the view is torn down, matching the countdown updates made in
        // showRoomRanking.
        binding.dateView.reset();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // A missing type argument gives -1, which matches neither tab, so listType keeps its
            // default of 1. The audio tab maps to 3 and the video tab to 1.
            rankType = getArguments().getInt(ARG_RANK_TYPE, -1);
            if (rankType == RankingListActivity.TAB_AUDIO_ROOM)
                listType = 3;
            else if (rankType == RankingListActivity.TAB_VIDEO_ROOM)
                listType = 1;
            dateType = getArguments().getInt(ARG_DATE_TYPE);
        }
        rankList = new ArrayList<>();
        onLazyLoadData();
        initiate();
    }

    private void initiate() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        topOffset = ResUtils.getDimen(R.dimen.rank_room_first_item_top);
        bottomOffset = ResUtils.getDimen(R.dimen.rank_room_item_top);
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Position 0 gets topOffset as its top margin, and every other row gets
                // bottomOffset, so only the first row's gap can differ.
                if(parent.getChildAdapterPosition(view) == 0){
                    outRect.top =topOffset;
                }else {
                    outRect.top =bottomOffset;
                }
            }
        });
        // The adapter is built with the mapped list type, so the arguments must be read first.
        adapter = new RankingRoomListNewAdapter(R.layout.item_ranking_room_new, getContext(), listType);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        // The date view receives both the date type and the raw tab constant.
        binding.dateView.setDateAndRankType(dateType, rankType);
        binding.dateView.setDateListener(date -> onDateChanged(date));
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
        // This screen always passes -1 as the room id.
        presenter.refreshRoomData(listType, dateType, selectedDate, -1);
    }

    public static Fragment newInstance(int title, int dateType) {
        final Bundle args = new Bundle();
        final Fragment fragment = new RankingRoomItemFragmentNew();
        args.putInt(ARG_RANK_TYPE, title);
        args.putInt(ARG_DATE_TYPE, dateType);
        fragment.setArguments(args);
        return fragment;
    }

    private void refreshAdapter() {
        // The adapter gets a copy, so later clear and addAll calls on rankList do not change the
        // rows it already shows.
        adapter.setNewData(new ArrayList<>(rankList));
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        RoomRankingInfo info = (RoomRankingInfo) adapter.getItem(position);
        enterRoom(info);
    }

    private void enterRoom(RoomRankingInfo info) {
        // A null item is ignored. Otherwise a tap always enters the room: as a live room when its
        // type equals RoomConstants.startLevel, and as an audio room otherwise.
        if (info == null) return;
        RoomTicket roomTicket = new RoomTicket();
        roomTicket.setRoomId(info.roomId);
        roomTicket.setRoomUid(info.uid);
        if (info.type == RoomConstants.startLevel) {
            SC.get(IRoomModulesSvr.class)
                    .enterLiveRoom(getContext(), roomTicket);
        } else {
            SC.get(IRoomModulesSvr.class)
                    .enterAudioRoom(getContext(), roomTicket);
        }
    }

    /**
     * 刷新我的排名
     */
    private void showMyRank(RoomRankingInfo info) {
        if (info != null) {
            // The footer is created and added once, on the first non-null my-rank entry.
            if (footView == null) {
                footView = new RankFootView(getContext());
                if (adapter != null) {
                    adapter.addFooterView(footView);
                }
            }
            binding.layoutMyRank.setVisibility(View.VISIBLE);
            // The distance is always shown here, even when it is zero.
            binding.tvDistance.setText(StringUtils.getGoldText(info.distance));
            // A positive rank shows its number with the ranked label, while zero or a negative
            // rank shows the unranked text and label. For example, rank 3 reads "3" and rank -1
            // reads as unranked.
            if (info.rank > 0) {
                binding.tvRank.setText("" + info.rank);
                binding.tvRankLabel.setText(ResUtils.getText(R.string.rank_label_ranked));
            } else {
                binding.tvRank.setText(ResUtils.getText(R.string.rank_unranked));
                binding.tvRankLabel.setText(ResUtils.getText(R.string.rank_label_unranked));
            }
        } else {
            binding.layoutMyRank.setVisibility(View.GONE);
        }
    }

    private void onDateChanged(String date) {
        selectedDate = date;
        // The old rows are cleared and the my-rank bar hidden before the new request, so stale
        // data never shows in the meantime.
        adapter.setNewData(null);
        binding.layoutMyRank.setVisibility(View.GONE);
        onLazyLoadData();
    }
}
