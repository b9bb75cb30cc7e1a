/*
 * Binds each exchangeable mall item to a grid cell showing its image, name, gold price, day count
 * and an optional effect button. The button is visible only when the item has an SVG URL. A click
 * on it forwards that URL to the listener given through setListener.
 */
package com.jaldavia.user.task.tool;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.user.bean.task.ExchangeTool;
import com.jaldavia.user.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ExchangeToolAdapter extends BaseQuickAdapter<ExchangeTool.MallItemVOListBean, BaseViewHolder> {

    private OnHasVggPlayListener listener;

    public ExchangeToolAdapter(@Nullable List<ExchangeTool.MallItemVOListBean> data) {
        // Item views are found in this layout by the ids used in convert.
        super(R.layout.d0, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExchangeTool.MallItemVOListBean item) {
        // Null items leave the recycled cell's views as they were.
        if (item == null) {
            return;
        }
        ImageView imgHead = helper.getView(R.id.h3);
        ImageView imgSvg = helper.getView(R.id.g3);
        TextView tvName = helper.getView(R.id.Q5);
        TextView tvGoldPrice = helper.getView(R.id.R5);
        TextView tvTipsExpireDay = helper.getView(R.id.M5);
        ImageLoadUtils.loadImage(imgHead.getContext(), item.getItemUrl(), imgHead);
        tvName.setText(item.getItemName());
        tvGoldPrice.setText(tvGoldPrice.getContext().getResources().getString(R.string.Q) + "*" + item.getItemGoldPrice());
        tvTipsExpireDay.setText(item.getDays() + "");
        imgSvg.setVisibility(TextUtils.isEmpty(item.getItemSvgUrl()) ? View.GONE : View.VISIBLE);
        // Set again on every bind, so a recycled cell always refers to its current item.
        imgSvg.setOnClickListener(view -> onSvgClick(item, view));
    }

    private void onSvgClick(ExchangeTool.MallItemVOListBean item, View view) {
        // Rechecks for an empty URL and a missing listener, so a click before setListener is
        // ignored.
        if (listener != null && !TextUtils.isEmpty(item.getItemSvgUrl())) {
            listener.onSvgUrl(item.getItemSvgUrl());
        }
    }

    public void setListener(OnHasVggPlayListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the effect URL; the fragment uses it to play the item's animation.
     */
    public interface OnHasVggPlayListener {
        void onSvgUrl(String url);
    }
}
