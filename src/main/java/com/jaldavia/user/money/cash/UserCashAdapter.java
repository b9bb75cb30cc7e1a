/*
 * Draws each withdrawal option as a row with its diamond count, its USD amount and an icon taken
 * from the item's own selected flag. Selection changes by updating the items and redrawing.
 */
package com.jaldavia.user.money.cash;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jaldavia.service.api.user.bean.CashInfo;
import com.jaldavia.user.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class UserCashAdapter extends BaseQuickAdapter<CashInfo, BaseViewHolder> {

    public UserCashAdapter(@Nullable List<CashInfo> data) {
        super(R.layout.user_item_cash, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CashInfo item) {
        TextView textView = helper.getView(R.id.text_diamond);
        TextView textViewUsd = helper.getView(R.id.text_amount);
        ImageView imageView = helper.getView(R.id.image_select);
        // Joining with an empty string turns the number into text; an int passed to setText would
        // be read as a resource id.
        textView.setText("" + item.getDiamondNum());
        textViewUsd.setText("USD " + item.getExchangeAmount());
        if (item.isSelected()) {
            imageView.setImageResource(R.drawable.user_ic_cash_selected);
        } else {
            imageView.setImageResource(R.drawable.user_ic_cash_unselected);
        }
    }
}
