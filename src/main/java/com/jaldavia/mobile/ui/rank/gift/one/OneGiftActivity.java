/*
 * Shows the ranking for one gift. start() puts the gift id and name into the intent, and onCreate
 * reads them, sets the toolbar title and asks the presenter for the rank. The presenter answers
 * through showOneGift or showError. showOneGift gives the whole rank list and the viewer's own
 * rank to the header area, then gives the list adapter the entries from index 3 on. The header
 * view and the adapter are built on the first result and reused by later refreshes, which make the
 * same presenter call with the stored giftId.
 */
package com.jaldavia.mobile.ui.rank.gift.one;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jaldavia.app.R;
import com.jaldavia.app.databinding.UserActivityOneGiftBinding;
import com.jaldavia.mobile.ui.rank.gift.RankGiftHeadView;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.user.bean.OneGiftBean;
import com.jaldavia.ui.mvp.MVPBaseActivity;

public class OneGiftActivity extends MVPBaseActivity<IOneGiftView, OneGiftPresenter> implements IOneGiftView {

    private RankGiftHeadView headView;
    private GiftRanOneListAdapter listAdapter;
    private UserActivityOneGiftBinding binding;
    /**
     * Set to 0 when the intent has no "giftId" extra; pull-to-refresh keeps requesting with this
     * value.
     */
    private int giftId = 0;

    private void requestData() {
        presenter.requestOneGiftRank(giftId);
    }

    /**
     *某礼物排行入口
     * @param giftId 礼物id
     * @param giftName 礼物名称
     */
    public static void start(Context context, int giftId, String giftName){
        Intent intent = new Intent(context, OneGiftActivity.class);
        intent.putExtra("giftId", giftId);
        intent.putExtra("giftName", giftName);
        context.startActivity(intent);
    }

    @Override
    public View getContentView() {
        binding = UserActivityOneGiftBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void setListener() {
        binding.swipeRefresh.setOnRefreshListener(this::requestData);
        binding.toolbar.setOnLeftImgBtnClickListener(this::finish);
    }

    public void onRetry() {
        // Passing null stops the spinner and empties the list rows, while the header keeps
        // whatever data it got last.
        showOneGift(null);
    }

    @Override
    public void findView() {
    }

    @Override
    public void setView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on binding having been created in getContentView before this point; the title is
        // set from the extra as it is, null included.
        if (getIntent() != null) {
            giftId = getIntent().getIntExtra("giftId", 0);
            String giftName = getIntent().getStringExtra("giftName");
            binding.toolbar.setTitle(giftName);
        }
        presenter.requestOneGiftRank(giftId);
    }

    @Override
    public void showOneGift(OneGiftBean oneGiftBean) {
        // Stopped first so the spinner ends for both filled and null results.
        binding.swipeRefresh.setRefreshing(false);
        if (headView == null) {
            headView = new RankGiftHeadView(this);
        }
        if (oneGiftBean != null) {
            headView.setData(oneGiftBean.getRankVOList());

            OneGiftBean.MeRankBean meRank = oneGiftBean.getMeRank();
            if (meRank != null) {
                ImageLoadUtils.loadAvatar(this, meRank.getAvatar(), binding.topIcon, R.drawable.m);
                ImageLoadUtils.loadImage(this, meRank.getGiftUrl(), binding.topBg);
                binding.textTitle.setText(meRank.getNick());
                binding.textGift.setText("X" + meRank.getTotalNum());
                // A rank above 0 is formatted into string g1, so rank 4 fills g1 with 4; zero or a
                // negative rank shows string V0 instead.
                if (meRank.getRank() > 0) {
                    binding.textDynamic.setText(getResources().getString(R.string.g1, meRank.getRank()));
                } else {
                    binding.textDynamic.setText(R.string.V0);
                }
            }else{
                binding.textDynamic.setText(R.string.V0);
            }
        }
        if (listAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            binding.recyclerView.setLayoutManager(layoutManager);
            // Example: a list of 5 entries gives the adapter subList(3, 5), that is entries 3 and
            // 4, as a view over the bean's list; with 3 or fewer entries the adapter gets null and
            // only the header shows.
            if (oneGiftBean != null && oneGiftBean.getRankVOList().size() > 3) {
                listAdapter = new GiftRanOneListAdapter(R.layout.B0,
                        oneGiftBean.getRankVOList().subList(3, oneGiftBean.getRankVOList().size()));
            } else {
                listAdapter = new GiftRanOneListAdapter(R.layout.B0, null);
            }
            // The header is added only here, when the adapter is first made, so refreshes don't
            // stack extra headers.
            listAdapter.addHeaderView(headView);
            binding.recyclerView.setAdapter(listAdapter);
        } else {
            if (oneGiftBean != null && oneGiftBean.getRankVOList().size() > 3) {
                listAdapter.setNewData(oneGiftBean.getRankVOList().subList(3, oneGiftBean.getRankVOList().size()));
            } else {
                listAdapter.setNewData(null);
            }
        }
    }

    public void hideLoading() {

    }

    @Override
    public void showError(String error) {
        binding.swipeRefresh.setRefreshing(false);
    }

    @NonNull
    @Override
    protected OneGiftPresenter createPresenter() {
        return new OneGiftPresenter();
    }
}
