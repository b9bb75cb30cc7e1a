/*
 * Shows one rank category as a podium of the top three entries, with day and week views switched
 * by a child ViewPager of RankItemFragment pages or by two toggle buttons. The category comes from
 * the "page" argument: 1 selects the wealth lists, any other value the charm lists. Loaded lists
 * arrive through onConsumeListLoaded and are cached by category and date; onDateSelected picks the
 * cached list for the current category and date, restyles the toggles and redraws the podium.
 * Podium taps open the profile of the matching entry in the list last chosen.
 */
package com.jaldavia.room.audio.rank.page;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.base.BaseFragmentPageAdapter;
import com.jaldavia.mobile.user.api.IUserModuleSvr;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.room.R;
import com.jaldavia.room.audio.rank.page.item.RankItemFragment;
import com.jaldavia.room.databinding.RoomFragmentRankPageBinding;
import com.jaldavia.service.api.room.info.RoomConsumeInfo;
import com.jaldavia.ui.mvp.MVPBaseFragment;
import com.dalvenix.core.log.L;

import java.util.ArrayList;
import java.util.List;

public class RankPageFragment extends MVPBaseFragment<IRankPageView, RankPagePresenter> implements IRankPageView, View.OnClickListener {
    private RoomFragmentRankPageBinding binding;
    /**
     * Date codes: the date pager maps position i to code i + 1, so day must stay 1 and week 2.
     */
    private int dayDate = 1;//按天
    private int weekDate = 2;//按周

    private List<BaseFragmentPageAdapter.PagerContent> pagerContents;
    private BaseFragmentPageAdapter pagerAdapter;

    private List<RoomConsumeInfo> dailyWealthList;
    private List<RoomConsumeInfo> weeklyWealthList;
    private List<RoomConsumeInfo> dailyCharmList;
    private List<RoomConsumeInfo> weeklyCharmList;
    /**
     * The list shown on the podium, kept for the profile taps; null until a list is cached for the
     * selected category and date.
     */
    private List<RoomConsumeInfo> currentList;

    /**
     * Read from the "page" argument; stays 0 when there are no arguments, which falls into the
     * non-1 branches.
     */
    private int pageType;
    private int selectedDate = dayDate;

    /**
     * Resets the first podium slot to the placeholder avatar, empty name and total, and hides its
     * icon; the other two clear methods do the same for their slots.
     */
    private void clearFirstRank() {
        binding.f.setImageResource(R.drawable.Q4);
        binding.m.setText("");
        binding.n.setText("");
        binding.g.setVisibility(View.GONE);
    }

    private void clearSecondRank() {
        binding.h.setImageResource(R.drawable.Q4);
        binding.o.setText("");
        binding.p.setText("");
        binding.i.setVisibility(View.GONE);
    }

    private void clearThirdRank() {
        binding.j.setImageResource(R.drawable.Q4);
        binding.q.setText("");
        binding.r.setText("");
        binding.k.setVisibility(View.GONE);
    }

    @Override
    public void findView() {

    }

    @Override
    public int getContainerViewId() {
        return 0;
    }

    @Override
    public View getContentView() {
        binding = RoomFragmentRankPageBinding.inflate(getLayoutInflater());
        return binding.getRoot();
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
    protected RankPagePresenter createPresenter() {
        return new RankPagePresenter();
    }

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);

        if (getArguments() != null) {
            pageType = getArguments().getInt("page");
        }

        L.info(MVPBaseFragment.TAG, "mCurrentTab = " + pageType);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        binding = null;
    }

    @Override
    public void setListener() {
        binding.d.setOnClickListener(this);
        binding.c.setOnClickListener(this);
        binding.e.setOnClickListener(this);
        binding.l.setOnClickListener(this);
        binding.s.setOnClickListener(this);

        setupDatePager();
    }

    @Override
    public void setView() {
        // Starts on the day view; with no daily list cached yet this clears the podium.
        onDateSelected(dayDate);
    }

    /**
     * Picks the list for pageType and date and highlights the matching toggle: for pageType 1 and
     * date 2, currentList becomes weeklyWealthList, l gets a5 and s gets b5. A null or empty list
     * clears all three slots.
     */
    private void onDateSelected(int date) {
        selectedDate = date;

        boolean isDay = date == dayDate;

        if (pageType == 1) {
            if (isDay) {
                currentList = dailyWealthList;
                binding.l.setBackgroundResource(R.drawable.b5);
                binding.s.setBackgroundResource(R.drawable.a5);
            } else {
                currentList = weeklyWealthList;
                binding.l.setBackgroundResource(R.drawable.a5);
                binding.s.setBackgroundResource(R.drawable.b5);
            }

            setRankIcons(R.drawable.g);
        } else {
            if (isDay) {
                currentList = dailyCharmList;
                binding.l.setBackgroundResource(R.drawable.Z4);
                binding.s.setBackgroundResource(R.drawable.a5);
            } else {
                currentList = weeklyCharmList;
                binding.l.setBackgroundResource(R.drawable.a5);
                binding.s.setBackgroundResource(R.drawable.Z4);
            }

            setRankIcons(R.drawable.k);
        }

        if (currentList == null || currentList.size() == 0) {
            clearFirstRank();
            clearSecondRank();
            clearThirdRank();
        } else {
            bindRankList(currentList);
        }

    }

    /**
     * Fills slots in order from the list's first three entries. With two entries, slots one and
     * two are filled and the third cleared; with one, the second branch clears both lower slots
     * and the third branch clears the third again.
     */
    private void bindRankList(List<RoomConsumeInfo> consume) {
        if (consume.size() > 0) {
            ImageLoadUtils.loadDefaultImage(getContext(), consume.get(0).getAvatar(), binding.f);
            binding.m.setText(consume.get(0).getNick());
            binding.n.setText(consume.get(0).getTotalNum() + "");
            binding.g.setVisibility(View.VISIBLE);
        } else {
            clearFirstRank();
        }

        if (consume.size() > 1) {
            ImageLoadUtils.loadDefaultImage(getContext(), consume.get(1).getAvatar(), binding.h);
            binding.o.setText(consume.get(1).getNick());
            binding.p.setText(consume.get(1).getTotalNum() + "");
            binding.i.setVisibility(View.VISIBLE);
        } else {
            clearSecondRank();
            clearThirdRank();
        }

        if (consume.size() > 2) {
            ImageLoadUtils.loadDefaultImage(getContext(), consume.get(2).getAvatar(), binding.j);
            binding.q.setText(consume.get(2).getNick());
            binding.r.setText(consume.get(2).getTotalNum() + "");
            binding.k.setVisibility(View.VISIBLE);
        } else {
            clearThirdRank();
        }
    }

    private void setupDatePager() {
        // Day and week pages replace any existing entries, so repeated calls keep two pages.
        if (pagerContents == null) {
            pagerContents = new ArrayList<>();
        }
        pagerContents.clear();

        // Each page gets its own Bundle carrying the date code and this fragment's pageType.
        Bundle arguments = new Bundle();
        arguments.putInt("date", dayDate);
        arguments.putInt("page", pageType);
        BaseFragmentPageAdapter.PagerContent dayPage = new BaseFragmentPageAdapter.PagerContent(
                RankItemFragment.class,
                arguments,
                "DayRankItemFragment"
        );

        arguments = new Bundle();
        arguments.putInt("date", weekDate);
        arguments.putInt("page", pageType);
        BaseFragmentPageAdapter.PagerContent weekPage = new BaseFragmentPageAdapter.PagerContent(
                RankItemFragment.class,
                arguments,
                "WeekRankItemFragment"
        );

        pagerContents.add(dayPage);
        pagerContents.add(weekPage);

        // The adapter is created once; later calls reuse it over the same, refilled list.
        if (pagerAdapter == null) {
            pagerAdapter = new BaseFragmentPageAdapter(getChildFragmentManager(), pagerContents);
        }

        binding.t.setAdapter(pagerAdapter);
        binding.t.setOffscreenPageLimit(pagerContents.size());
        binding.t.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                // Position 0 maps to dayDate 1 and position 1 to weekDate 2.
                onDateSelected(i + 1);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void setRankIcons(int iconResId) {
        binding.g.setImageResource(iconResId);
        binding.i.setImageResource(iconResId);
        binding.k.setImageResource(iconResId);
    }

    /**
     * The three podium ids open the profile of list entries 1, 2 and 3; the other two ids switch
     * between day and week.
     */
    @Override
    public void onClick(View v) {
        int vid = v.getId();

        if (vid == R.id.mh) {//第二名
            showSecondUser();
        } else if (vid == R.id.lh) {//第一名
            showFirstUser();
        } else if (vid == R.id.nh) {//第三名
            showThirdUser();
        } else if (vid == R.id.kj) {
            selectDayTab();
        } else if (vid == R.id.xj) {
            selectWeekTab();
        }
    }

    /**
     * Each show method returns when the current list has no entry at its index, so taps on empty
     * slots do nothing.
     */
    public void showFirstUser() {
        if (currentList == null || currentList.size() <= 0) {
            return;
        }

        RoomConsumeInfo info = currentList.get(0);
        SC.get(IUserModuleSvr.class).showUserInfo(getContext(), info.getUid());
    }

    public void showSecondUser() {
        if (currentList == null || currentList.size() <= 1) {
            return;
        }

        RoomConsumeInfo info = currentList.get(1);
        SC.get(IUserModuleSvr.class).showUserInfo(getContext(), info.getUid());
    }

    public void showThirdUser() {
        if (currentList == null || currentList.size() <= 2) {
            return;
        }

        RoomConsumeInfo info = currentList.get(2);
        SC.get(IUserModuleSvr.class).showUserInfo(getContext(), info.getUid());
    }

    /**
     * Only moves the date pager; its page listener then calls onDateSelected. Returns early when
     * the day view is already selected.
     */
    public void selectDayTab() {
        if (selectedDate == dayDate) {
            return;
        }

        binding.t.setCurrentItem(0);
    }

    public void selectWeekTab() {
        if (selectedDate == weekDate) {
            return;
        }

        binding.t.setCurrentItem(1);
    }

    @Override
    public void onConsumeListLoaded(List<RoomConsumeInfo> consumeList, int selfRank, int totalCount) {

        if (consumeList == null || consumeList.size() <= 0) {
            return;
        }

        int type = totalCount;
        int date = selfRank;

        // Every list is cached. A list matching this fragment's pageType and selected date is
        // drawn at once; the others wait until onDateSelected shows them.
        if (type == 1) {
            if (date == dayDate) {
                dailyWealthList = consumeList;
            } else {
                weeklyWealthList = consumeList;
            }
        } else {
            if (date == dayDate) {
                dailyCharmList = consumeList;
            } else {
                weeklyCharmList = consumeList;
            }
        }

        // Redraws only when type and pageType agree on being 1 or not, and the date is the
        // selected one: with pageType 2, type 3, date 1 and selectedDate 1, both sides are false
        // and the podium redraws.
        if ((type == 1) == (pageType == 1) && date == selectedDate) {
            onDateSelected(selectedDate);
        }
    }

    @Override
    public void onPageChanged(int page) {
        // The activity sends pager positions from 0 while pageType starts at 1, so position 1
        // redraws the page with pageType 2.
        if (page + 1 == pageType) {
            onDateSelected(selectedDate);
        }
    }
}
