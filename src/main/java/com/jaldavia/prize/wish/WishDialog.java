package com.jaldavia.prize.wish;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jaldavia.prize.databinding.PrizeWishDialogViewBinding;
import com.jaldavia.prize.wish.rank.WishRankDialog;
import com.jaldavia.prize.wish.record.WishRecordDialog;
import com.jaldavia.prize.wish.rule.WishRuleDialog;
import com.jaldavia.service.api.prize.bean.HeaddressItem;
import com.jaldavia.service.api.prize.bean.WishGift;
import com.jaldavia.service.api.prize.bean.WishInfo;
import com.jaldavia.service.api.prize.bean.WishPrize;
import com.jaldavia.ui.mvp.MVPBaseDialog;

import java.util.List;

/**
 * The wish screen (IWishView), which the room's wish entry opens (IPrizeModuleSvr.showWishDialog):
 * the prize items, the user's gold, a draw of one or ten (WishCtrl's frequency) and what it won, and
 * the record, rank and rule dialogs. The gifts and the wallet are requested on create.
 */
public class WishDialog extends MVPBaseDialog<IWishView, WishPresenter> implements IWishView {
    private PrizeWishDialogViewBinding binding;
    private WishGiftAdapter adapter;

    public WishDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        binding = PrizeWishDialogViewBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initListeners() {
        binding.wishDrawOne.setOnClickListener(v -> presenter.doWish(1));
        binding.wishDrawTen.setOnClickListener(v -> presenter.doWish(10));
        binding.wishRecord.setOnClickListener(v -> new WishRecordDialog(getContext()).show());
        binding.wishRank.setOnClickListener(v -> new WishRankDialog(getContext()).show());
        binding.wishRule.setOnClickListener(v -> new WishRuleDialog(getContext()).show());
    }

    @NonNull
    @Override
    protected WishPresenter createPresenter() {
        return new WishPresenter();
    }

    @Override
    public void showWishGifts(List<WishGift> wishGifts) {
        if (adapter == null) {
            binding.wishGifts.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter = new WishGiftAdapter(wishGifts);
            binding.wishGifts.setAdapter(adapter);
        } else {
            adapter.setNewData(wishGifts);
        }
    }

    @Override
    public void showWishInfo(WishInfo info) {
        // WishInfo carries no fields: nothing to show.
    }

    @Override
    public void showGold(long gold) {
        binding.wishGold.setText(String.valueOf(gold));
    }

    @Override
    public void showBuyWishGem(int number) {
        // The presenter has already shown its toast; this screen shows no gems.
    }

    @Override
    public void showHead(HeaddressItem item) {
        // HeaddressItem carries no fields: nothing to show.
    }

    @Override
    public void showWishPrize(WishPrize wishPrize) {
        StringBuilder text = new StringBuilder();
        if (wishPrize.getRecordList() != null) {
            for (WishPrize.RecordListBean item : wishPrize.getRecordList()) {
                // As the record dialog shows a count: "X3".
                text.append(item.getItemName()).append(" X").append(item.getNum()).append('\n');
            }
        }
        binding.wishPrize.setText(text.toString().trim());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.requestWishGift();
        presenter.requestWalletInfo();
    }
}
