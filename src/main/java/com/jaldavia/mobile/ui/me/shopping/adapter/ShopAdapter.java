/*
 * Lists shop dress-up items for sale, each with a name, picture, price, currency icon and
 * effective time, on top of BaseQuickAdapter. convert draws the row contents, and onBindViewHolder
 * adds a play button plus a row click handler. A row tap goes through selectItem, which moves the
 * single selected flag, records the selection in public fields, notifies listeners and redraws
 * every row. A play tap either goes to the special listener or asks the VggAction listener to play
 * the chosen URL, and then logs.
 */
package com.jaldavia.mobile.ui.me.shopping.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.core.user.bean.DressUpBean;
import com.jaldavia.app.R;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.CommonAction;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.app.IAppSvr;
import com.jaldavia.service.api.app.log.BaseLogAction;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.util.JsonParserUtil;

import org.jetbrains.annotations.NotNull;

public class ShopAdapter extends BaseQuickAdapter<DressUpBean, ShopAdapter.ViewHolder> {

    /**
     * The same -1 sentinel is used for both selectedIndex and selectedDressUpId to mean nothing is
     * selected.
     */
    private final int noneIndex = -1;
    public int selectedIndex = noneIndex;
    public int selectedDressUpId = noneIndex;
    /**
     * specialListener gets play-button taps on name-id-colour items, while itemSelectedListener
     * gets row taps from selectItem.
     */
    private OnItemSelectedListener specialListener;
    private ShopAdapter.OnItemSelectedListener itemSelectedListener;
    private ShopAdapter.VggAction vggListener;

    // not used yet
    private int mode;
    public DressUpBean selectedBean;

    public ShopAdapter(int mode) {
        super(R.layout.T1);
        this.mode = mode;
    }

    static class ViewHolder extends BaseViewHolder {

        ImageView ivPic;
        TextView tvEffectiveTime;
        ImageView ivPlay;
        TextView tvPrice;
        TextView tvName;
        ImageView ivNoble;
        ImageView ivCurrency;

        ViewHolder(View view) {
            super(view);
            ivPic = view.findViewById(R.id.y6);
            tvEffectiveTime = view.findViewById(R.id.C6);
            ivPlay = view.findViewById(R.id.B6);
            tvPrice = view.findViewById(R.id.K9);
            tvName = view.findViewById(R.id.A6);
            ivCurrency = view.findViewById(R.id.s);
            ivNoble = view.findViewById(R.id.z6);
        }
    }

    @Override
    protected void convert(ViewHolder holder, DressUpBean item) {
        String displayName = getDisplayName(item);
        holder.tvName.setText(displayName);
        if (item.getNobleLevel() > 0) {
            holder.ivNoble.setVisibility(View.VISIBLE);
        } else {
            holder.ivNoble.setVisibility(View.GONE);
        }
        ImageLoadUtils.loadImage(holder.ivPic.getContext(), item.getPicUrl(), holder.ivPic);
        // An empty time is still written as "" so a recycled row does not keep the previous item's
        // text.
        if (TextUtils.isEmpty(item.getEffectiveTime())) {
            holder.tvEffectiveTime.setText("");
        } else {
            holder.tvEffectiveTime.setText(item.getEffectiveTime());
        }
        holder.itemView.setSelected(item.isSelected());
        // Free items (gold price 0, no noble points) hide both the price and the effective time,
        // even if an effective time was set above.
        if (item.getGoldPrice() == 0 && item.getNoblePoints() <= 0) {
            holder.tvEffectiveTime.setVisibility(View.GONE);
            holder.tvPrice.setVisibility(View.GONE);
        } else {
            holder.tvEffectiveTime.setVisibility(View.VISIBLE);
            holder.tvPrice.setVisibility(View.VISIBLE);
        }

        // Noble points take precedence over gold. For example, 500 points shows "500" with icon L.
        // With no points, buyType 2 picks icon b1, any other buyType picks E, and the gold price
        // is shown.
        if (item.getNoblePoints() > 0) {
            holder.ivCurrency.setImageResource(R.drawable.L);
            holder.tvPrice.setText(String.valueOf(item.getNoblePoints()));
        } else {
            if (item.getBuyType() == 2) {
                holder.ivCurrency.setImageResource(R.drawable.b1);
            } else {
                holder.ivCurrency.setImageResource(R.drawable.E);
            }
            holder.tvPrice.setText(String.valueOf(item.getGoldPrice()));
        }
    }

    /**
     * Type 37 items show getName; every other type shows getDressUpName.
     */
    private String getDisplayName(DressUpBean item) {
        if (item.getType() == 37) {
            return item.getName();
        }
        return item.getDressUpName();
    }


    @Override
    public void onBindViewHolder(@NotNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        DressUpBean bean = getData().get(position);
        String vggUrl;
        // playType 1 plays mpFourUrl, and anything else plays vggUrl. The button is hidden only
        // when that URL is empty and the item is not name-id-colour play.
        if (bean.getPlayType() == 1) {
            vggUrl = bean.getMpFourUrl();
        } else {
            vggUrl = bean.getVggUrl();
        }
        if (TextUtils.isEmpty(vggUrl) && !bean.isNameIdColorPlay()) {
            holder.ivPlay.setVisibility(View.GONE);
        } else {
            holder.ivPlay.setVisibility(View.VISIBLE);
            holder.ivPlay.setOnClickListener(view -> handleItemClick(bean, vggUrl, view));
        }
        // The lambda captures the position at bind time; selectItem re-reads the bean from getData
        // at that index.
        holder.itemView.setOnClickListener(view -> selectItem(position, view));
    }

    /**
     * Name-id-colour items return after the special listener. Playback and its log event happen
     * only when a VggAction listener is set.
     */
    private void handleItemClick(DressUpBean bean, String vggUrl, View view) {
        if (bean.isNameIdColorPlay()) {
            if (specialListener != null) {
                specialListener.onItemSelected(bean);
            }
            return;
        }
        if (vggListener != null) {
            vggListener.onPlay(vggUrl, bean.getPlayType());
            SC.get(IAppSvr.class).getLogCtrl().logEvents("100005",
                    JsonParserUtil.toJson(new BaseLogAction("78")));
        }
    }

    /**
     * Clears the previously selected bean by its stored index, then records the new id, index and
     * bean before flagging it. Headware items also post OnShopHeadClicked with their picture URL.
     * notifyDataSetChanged redraws every row so both the old and the new row update their selected
     * state.
     */
    private void selectItem(int position, View view) {
        DressUpBean item = getData().get(position);
        if (item != null) {
            if (selectedIndex > noneIndex) {
                getData().get(selectedIndex).unSelected();
            }
            selectedDressUpId = item.getDressUpId();
            selectedIndex = position;
            selectedBean = item;
            item.selected();
            if (itemSelectedListener != null) {
                itemSelectedListener.onItemSelected(item);
            }
            if (item.isHeadware()) {
                CoreUtils.send(new CommonAction.OnShopHeadClicked(item.getPicUrl()));
            }
            notifyDataSetChanged();
        }
    }


    public void setSpecialListener(OnItemSelectedListener listener) {
        this.specialListener = listener;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.itemSelectedListener = listener;
    }

    public void setVggListener(VggAction listener) {
        this.vggListener = listener;
    }

    /**
     * Receives the URL chosen in onBindViewHolder and the bean's playType, passed as vggType.
     */
    public interface VggAction {
        void onPlay(String url, int vggType);
    }


    public interface OnItemSelectedListener {
        void onItemSelected(DressUpBean item);
    }


}
