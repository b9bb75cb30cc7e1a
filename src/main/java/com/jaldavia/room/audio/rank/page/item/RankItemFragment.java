package com.jaldavia.room.audio.rank.page.item;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.user.api.IUserModuleSvr;
import com.jaldavia.room.audio.rank.page.IRankPageView;
import com.jaldavia.room.audio.rank.page.RankPagePresenter;
import com.jaldavia.room.databinding.RoomFragmentRankItemBinding;
import com.jaldavia.room.rank.RoomRankAdapter;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.info.RoomConsumeInfo;
import com.jaldavia.ui.mvp.MVPBaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One date page (the "date" argument: 1 day, 2 week) of one rank type (the "page" argument: 1
 * wealth, otherwise charm). It asks for its list when created and lists the entries below the top
 * three, which the page above draws on its podium.
 */
public class RankItemFragment extends MVPBaseFragment<IRankPageView, RankPagePresenter> implements IRankPageView {
    private RoomFragmentRankItemBinding binding;
    private RoomRankAdapter adapter;
    private int date;
    private int pageType;

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        if (getArguments() != null) {
            date = getArguments().getInt("date");
            pageType = getArguments().getInt("page");
        }
    }

    @Override
    public View getContentView() {
        binding = RoomFragmentRankItemBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public int getContainerViewId() {
        return 0;
    }

    @Override
    public void initBefore() {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean needCacheInMemory() {
        return false;
    }

    @Override
    public void findView() {
    }

    @Override
    public void setView() {
        adapter = new RoomRankAdapter(new ArrayList<>());
        adapter.setCharmMode(pageType != 1);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        SC.get(IRoomService.class).getRoomBasicMgr().getEntranceCtrl().queryRoomConsume(date, pageType);
    }

    @Override
    public void setListener() {
        adapter.setOnItemClickListener((a, view, position) -> {
            RoomConsumeInfo info = adapter.getItem(position);
            if (info != null) {
                SC.get(IUserModuleSvr.class).showUserInfo(getContext(), info.getUid());
            }
        });
    }

    @Override
    protected RankPagePresenter createPresenter() {
        return new RankPagePresenter();
    }

    @Override
    public void onPageChanged(int page) {
    }

    /**
     * selfRank carries the date and totalCount the rank type, as the page above reads them; only
     * this page's list is taken.
     */
    @Override
    public void onConsumeListLoaded(List<RoomConsumeInfo> consumeList, int selfRank, int totalCount) {
        if (consumeList == null || selfRank != date || (totalCount == 1) != (pageType == 1) || binding == null) {
            return;
        }
        adapter.setNewData(consumeList.size() > 3 ? new ArrayList<>(consumeList.subList(3, consumeList.size())) : new ArrayList<>());
    }
}
