/*
 * Binds exchange record rows: item image, limit mark or remaining days, type label, level name,
 * price in points or golds, date and give status. Each optional view is set visible or gone in
 * both branches, so a recycled row never keeps the previous item's state.
 */
package com.jaldavia.mobile.ui.me.shopping.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.core.user.bean.ExchangeRecordsBean;
import com.base.core.utils.ResUtils;
import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.me.shopping.ShopManage;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.mobile.utils.TextViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ExchangeRecordsAdapter extends BaseQuickAdapter<ExchangeRecordsBean, ExchangeRecordsAdapter.ExchangeRecordsViewHolder> {

    public ExchangeRecordsAdapter() {
        super(R.layout.F1);
    }

    @Override
    protected void convert(ExchangeRecordsViewHolder helper, ExchangeRecordsBean item) {
        ImageLoadUtils.loadImage(helper.itemView.getContext(), item.url, helper.icon);

        // A limited item shows the mark instead of days. Otherwise, days 0 hides the count and any
        // other value shows it as text.
        if (item.isLimit()) {
            helper.daysText.setVisibility(View.GONE);
            helper.limitMark.setVisibility(View.VISIBLE);
        } else {
            helper.limitMark.setVisibility(View.GONE);
            if (item.days == 0) {
                helper.daysText.setVisibility(View.GONE);
            } else {
                helper.daysText.setVisibility(View.VISIBLE);
                helper.daysText.setText(item.days + "");
            }
        }

        // The label is hidden whenever ShopManage returns no text for this type and position type.
        String typeName = ShopManage.getColorTypeText(item.type, item.getPositionType());
        if (TextUtils.isEmpty(typeName)) {
            helper.typeLabel.setVisibility(View.GONE);
        } else {
            helper.typeLabel.setVisibility(View.VISIBLE);
            helper.typeLabel.setText(typeName);
        }

        if (TextUtils.isEmpty(item.levelName)) {
            helper.levelName.setVisibility(View.GONE);
        } else {
            helper.levelName.setVisibility(View.VISIBLE);
            helper.levelName.setText(item.levelName);
            // The DIN typeface is applied only when a level name is shown.
            TextViewUtils.setDinTypeface(helper.levelName);
        }

        // Points-paid records show icon O with costPoints; all others show icon N with costGolds.
        if (item.isPointsPay()) {
            helper.currencyIcon.setImageResource(R.drawable.O);
            helper.costText.setText(item.costPoints + "");
        } else {
            helper.currencyIcon.setImageResource(R.drawable.N);
            helper.costText.setText(item.costGolds + "");
        }

        // Only the date part of the creation time is shown
        String createTime = item.createTime;
        if (!TextUtils.isEmpty(createTime)) {
            // Keeps the text before the first space. A value made only of spaces splits into an
            // empty array, so the length check leaves it unchanged.
            if (createTime.contains(" ")) {
                String[] time = createTime.split(" ");
                if (time.length > 0) {
                    createTime = time[0];
                }
            }
        }
        helper.createTime.setText(createTime);
        // Shows string i4 when the item was given, string v otherwise.
        helper.giveStatus.setText(ResUtils.getText(item.isGive() ? R.string.i4 : R.string.v));
    }

    /**
     * Looks up every row view once, when the holder is created, so convert only reads fields.
     */
    static class ExchangeRecordsViewHolder extends BaseViewHolder {
        ImageView icon;
        TextView daysText;
        TextView typeLabel;
        TextView levelName;
        ImageView currencyIcon;
        TextView costText;
        TextView createTime;
        TextView giveStatus;
        ImageView limitMark;

        public ExchangeRecordsViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.y6);
            daysText = view.findViewById(R.id.C6);
            typeLabel = view.findViewById(R.id.D6);
            levelName = view.findViewById(R.id.Y1);
            currencyIcon = view.findViewById(R.id.l6);
            costText = view.findViewById(R.id.m6);
            createTime = view.findViewById(R.id.n6);
            giveStatus = view.findViewById(R.id.o6);
            limitMark = view.findViewById(R.id.m0);
        }
    }
}
