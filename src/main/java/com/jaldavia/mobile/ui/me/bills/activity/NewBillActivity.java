/*
 * Shows the bill screens as five fragments in a ViewPager that cannot be swiped, with a choice
 * page at index 0 and detail pages after it. start passes an initial page and a singlePage flag.
 * onCreate builds the pages, wires the choice page's buttons to jump to indexes 1–4, and opens the
 * requested page. The back button in a detail fragment and the activity's key handling both return
 * to that initial page. When singlePage is set, the fragment back button instead leaves the
 * activity.
 */
package com.jaldavia.mobile.ui.me.bills.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jaldavia.app.databinding.ActivityNewBillBinding;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.ui.me.bills.fragment.BillBaseFragment;
import com.jaldavia.mobile.ui.me.bills.fragment.BillChargeFragment;
import com.jaldavia.mobile.ui.me.bills.fragment.BillChoiceFragment;
import com.jaldavia.mobile.ui.me.bills.fragment.BillExpenseFragment;
import com.jaldavia.mobile.ui.me.bills.fragment.BillIncomeFragment;
import com.jaldavia.mobile.ui.me.bills.fragment.WithdrawBillsFragment;
import com.jaldavia.service.api.app.IAppSvr;
import com.jaldavia.service.api.app.log.BaseLogAction;
import com.jaldavia.ui.baseview.BaseActivity;
import com.dalvenix.core.util.JsonParserUtil;

import java.util.ArrayList;
import java.util.List;

public class NewBillActivity extends BaseActivity implements BillBaseFragment.OnBackBtnClick {

    private ActivityNewBillBinding binding;
    /**
     * List order fixes the page indexes used by start, the choice callbacks and currentPage. The
     * adapter reads this same list.
     */
    private List<Fragment> fragments;
    public static void start(Context context, int page, boolean singlePage) {
        Intent intent = new Intent(context, NewBillActivity.class);
        intent.putExtra("page", page);
        intent.putExtra("singlePage", singlePage);
        context.startActivity(intent);
    }

    // 0-选择页，1-收入页，2-支出页，3-充值页，4-提现页
    private int currentPage = 0;
    /**
     * When true, the detail fragment's back button leaves the activity instead of showing the
     * start page again.
     */
    private boolean singlePage = false;

    @Override
    public View getContentView() {
        binding = ActivityNewBillBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void findView() {
    }

    @Override
    public void setView() {
    }

    @Override
    public void setListener() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            currentPage = getIntent().getIntExtra("page", 0);
            singlePage = getIntent().getBooleanExtra("singlePage", false);
        }
        fragments = new ArrayList<>();

        BillChoiceFragment billChoiceFragment = new BillChoiceFragment();
        BillBaseFragment billIncomeFragment = new BillIncomeFragment();
        BillBaseFragment billExpenseFragment = new BillExpenseFragment();
        BillBaseFragment billChargeFragment = new BillChargeFragment();
        BillBaseFragment withdrawBillsFragment = new WithdrawBillsFragment();
        fragments.add(billChoiceFragment);
        fragments.add(billIncomeFragment);
        fragments.add(billExpenseFragment);
        fragments.add(billChargeFragment);
        fragments.add(withdrawBillsFragment);

        // A limit equal to the page count keeps every fragment alive, so jumping between pages
        // does not rebuild them.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(adapter);
        // Swiping is turned off, so pages change only through the callbacks and back handling
        // below.
        binding.viewPager.setScroll(false);

        // Each button jumps to its index without animation and logs an event with its own action
        // code. onWithdraw goes to index 2 and onGift to index 4.
        billChoiceFragment.setRecordClickListener(new BillChoiceFragment.OnRecordClick() {
            @Override
            public void onIncome() {
                binding.viewPager.setCurrentItem(1, false);
                SC.get(IAppSvr.class).getLogCtrl().logEvents("100005", JsonParserUtil.toJson(new BaseLogAction("49")));
            }

            @Override
            public void onWithdraw() {
                binding.viewPager.setCurrentItem(2, false);
                SC.get(IAppSvr.class).getLogCtrl().logEvents("100005", JsonParserUtil.toJson(new BaseLogAction("50")));
            }

            @Override
            public void onCharge() {
                binding.viewPager.setCurrentItem(3, false);
                SC.get(IAppSvr.class).getLogCtrl().logEvents("100005", JsonParserUtil.toJson(new BaseLogAction("51")));
            }

            @Override
            public void onGift() {
                binding.viewPager.setCurrentItem(4, false);
                SC.get(IAppSvr.class).getLogCtrl().logEvents("100005", JsonParserUtil.toJson(new BaseLogAction("52")));
            }

            @Override
            public void onBack() {
                finish();
            }
        });
        // Passes this activity, which implements OnBackBtnClick, to the four detail fragments so
        // that their back buttons reach onBackBtnClick.
        billIncomeFragment.onWithdrawClicked(this);
        billExpenseFragment.onWithdrawClicked(this);
        billChargeFragment.onWithdrawClicked(this);
        withdrawBillsFragment.onWithdrawClicked(this);
        // A page of 0 or out of range leaves the pager on the choice page.
        if (currentPage > 0 && fragments.size() > currentPage) {
            binding.viewPager.setCurrentItem(currentPage, false);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Runs for every key code. Off the start page, the key is consumed and the pager returns
        // to the start page, so the default back handling only runs from there.
        if (binding.viewPager.getCurrentItem() == currentPage) {
            return super.onKeyDown(keyCode, event);
        } else {
            // 如果当前不是初始页，回到初始页
            binding.viewPager.setCurrentItem(currentPage, false);
        }
        return true;
    }

    public class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    public void onBackBtnClick() {
        // Example: start(ctx, 3, true) opens the charge page, and its back button closes the
        // activity. With false, the back button returns to page 3.
        if (singlePage) {
            onBackPressed();
        } else {
            binding.viewPager.setCurrentItem(currentPage, false);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
