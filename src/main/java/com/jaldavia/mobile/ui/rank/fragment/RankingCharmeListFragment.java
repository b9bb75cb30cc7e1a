/*
 * Hosts three ranking lists of the same ranking type for periods 1, 2 and 3 in a ViewPager, and
 * keeps it in sync with a radio group of period tabs. The pages are built lazily in
 * onLazyLoadData. selectPage is the one place that moves the radio check, currentPage and the
 * pager together. The fragment registers with CoreUtils for its lifetime and receives
 * OnRankTopChange scroll events on the main thread. It hides an overlay view once the reported
 * scroll passes 130 pixels.
 */
package com.jaldavia.mobile.ui.rank.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.jaldavia.app.R;
import com.jaldavia.mobile.CommonAction;
import com.jaldavia.mobile.base.adapter.BaseIndicatorAdapter;
import com.jaldavia.mobile.base.fragment.BaseLazyFragment;
import com.jaldavia.mobile.ui.widget.OnPageChangeListener;
import com.dalvenix.core.CoreUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RankingCharmeListFragment extends BaseLazyFragment implements RadioGroup.OnCheckedChangeListener {
    private ViewPager viewPager;
    private List<Fragment> fragments;
    private BaseIndicatorAdapter pagerAdapter;
    private RadioGroup tabGroup;
    private View overlayView;
    public int rankType = 2;
    public int currentPage = 0;

    /**
     * Before onLazyLoadData builds the pages, fragments is null and the scroll is reported as 0.
     * After that, currentPage indexes the page fragments.
     */
    private int getCurrentScrollY(){
        int scrollY = 0;
        if(fragments != null) {
            RankingCharmeItemFragment fragment = (RankingCharmeItemFragment) fragments.get(currentPage);
            scrollY = fragment.getScrollY();
        }
        return scrollY;
    }

    public static Fragment newInstance(int type) {
        Bundle args = new Bundle();
        Fragment fragment = new RankingCharmeListFragment();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Position 0 maps to F1, position 1 to s6, and any other position to t3. Checking the button
     * fires onCheckedChanged while currentPage still holds the old page, so that handler calls
     * selectPage again with the same position. The nested call ends because the button is already
     * checked.
     */
    private void selectPage(int position) {
        int id = R.id.t3;
        if (position == 0) {
            id = R.id.F1;
        } else if (position == 1) {
            id = R.id.s6;
        }
        tabGroup.check(id);
        currentPage = position;
        viewPager.setCurrentItem(position);
    }

    private void updateHeaderVisibility(int scrollY) {
        if (overlayView != null) {
            // 131 pixels hides the overlay; 130 or less shows it.
            if (scrollY > 130) {
                overlayView.setVisibility(View.GONE);
            } else {
                overlayView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onLazyLoadData() {
        fragments = new ArrayList<>();
        fragments.add(RankingCharmeItemFragment.newInstance(rankType, 1));
        fragments.add(RankingCharmeItemFragment.newInstance(rankType, 2));
        fragments.add(RankingCharmeItemFragment.newInstance(rankType, 3));
        pagerAdapter = new BaseIndicatorAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps all three pages alive, so each page keeps its
        // adapter state and running scroll total across swipes.
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    @Override
    public void onFindViews() {
        viewPager = (ViewPager) rootView.findViewById(R.id.j6);
        tabGroup = (RadioGroup) rootView.findViewById(R.id.V3);
        overlayView = rootView.findViewById(R.id.p4);
        viewPager.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                selectPage(i);
                updateHeaderVisibility(getCurrentScrollY());
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        if (id == R.id.t3) {
            // Each branch returns early when its page is already current, so a check made by
            // selectPage itself does not move the pager again.
            if (currentPage == 2) {
                return;
            }
            selectPage(2);

        } else if (id == R.id.s6) {
            if (currentPage == 1) {
                return;
            }
            selectPage(1);
        } else if (id == R.id.F1) {
            if (currentPage == 0) {
                return;
            }
            selectPage(0);
        }
    }

    @Override
    public void initiate() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CoreUtils.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CoreUtils.unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.p0;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // When this fragment becomes visible, the overlay is reset from the current page's own
            // scroll total, not from the last event received.
            updateHeaderVisibility(getCurrentScrollY());
        }
    }

    @Override
    public void onSetListener() {
        tabGroup.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initArguments(Bundle savedInstanceState) {

        if (null != savedInstanceState) {
            // A missing key gives 0, unlike the field default of 2.
            rankType = savedInstanceState.getInt("type", 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRankTopChange(CommonAction.OnRankTopChange change ) {
        // The event carries no page index, so a scroll in any live page, including an offscreen
        // one, updates the overlay.
        updateHeaderVisibility(change.getScrollY());
    }
}
