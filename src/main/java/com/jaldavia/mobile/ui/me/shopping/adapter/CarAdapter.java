/*
 * Shows DressUpBean items with a name, picture, duration, price and selection marker, and keeps
 * one item selected at a time. A tap on a row's selection area goes to onDressUpClick. It unmarks
 * the old item, marks the new one, stores its position and id, and tells OnItemSelectedListener.
 * For headwear it also sends the picture URL to IRoomCoreClient listeners, then redraws the list.
 * A tap on the vgg icon, which appears only when the item has a vgg URL, passes that URL to
 * VggAction.
 */
package com.jaldavia.mobile.ui.me.shopping.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.core.room.IRoomCoreClient;
import com.base.core.user.bean.DressUpBean;
import com.jaldavia.app.R;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import org.jetbrains.annotations.NotNull;

public class CarAdapter extends BaseQuickAdapter<DressUpBean, CarAdapter.ViewHolder> {

    // 当前选中的位置
    public int selectedPosition = -1;

    // 当前选中的DressUpId
    public int selectedDressUpId = -1;

    public DressUpBean selectedDressUp;

    private OnItemSelectedListener onItemSelectedListener;

    private VggAction vggAction;

    public CarAdapter(int layoutId, boolean remind) {
        super(R.layout.u0);
    }

    private void onVggClick(String vggUrl ,View view){

        if (vggAction != null){
            vggAction.onVggAction(vggUrl);
        }
    }

    /**
     * Moves the selection to the tapped position. For example, with selectedPosition 2 and a tap
     * on row 5, item 2 is unmarked, item 5 is marked and its id stored, and the redraw updates
     * both rows. A value of -1 means nothing is selected, so no old item is touched. A second tap
     * on the selected row unmarks it and marks it again, so it stays selected.
     */
    private void onDressUpClick(int position, View view){
        DressUpBean bean = getData().get(position);
        // A null entry leaves the current selection and the listeners untouched.
        if (bean == null) return;

        // 取消之前选中的状态
        if (selectedPosition > -1) {
            // This step requires selectedPosition to still be a valid index into getData(). The
            // caller must reset it if the list is replaced.
            getData().get(selectedPosition).unSelected();
        }

        selectedDressUpId = bean.getDressUpId();
        selectedPosition = position;
        bean.selected();

        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(bean);
        }

        if(bean.isHeadware()){
            // Only headwear is broadcast, through the showHeadWear client method, with the item's
            // picture URL.
            CoreManager.notifyClients(IRoomCoreClient.class, "showHeadWear", bean.getPicUrl());
        }
        // A full refresh is what redraws both the row that lost the selection and the row that
        // gained it.
        notifyDataSetChanged();
    }

    static class ViewHolder extends BaseViewHolder {
        ImageView selectIcon;
        TextView timeText;
        ImageView picImage;
        TextView priceText;
        TextView nameText;
        ImageView vggIcon;
        ImageView priceIcon;
        RelativeLayout selectLayout;
        ImageView tagIcon;
        ImageView nobleIcon;

        ViewHolder(View view) {
            super(view);
            selectIcon = view.findViewById(R.id.q2);
            timeText = view.findViewById(R.id.X4);
            picImage = view.findViewById(R.id.C2);
            priceText = view.findViewById(R.id.W4);
            nameText = view.findViewById(R.id.V4);
            vggIcon = view.findViewById(R.id.T3);
            priceIcon = view.findViewById(R.id.p);
            selectLayout = view.findViewById(R.id.w4);
            tagIcon = view.findViewById(R.id.F2);
            nobleIcon = view.findViewById(R.id.X0);
            LinearLayout tipLayout = view.findViewById(R.id.o3);
        }
    }

    @Override
    protected void convert(ViewHolder helper, DressUpBean item) {

        helper.nameText.setText(item.getDressUpName());
        helper.tagIcon.setVisibility(View.INVISIBLE);
        // The noble badge appears only when the noble level is above 0; otherwise it is removed
        // from the layout.
        if (item.getNobleLevel() > 0){
            helper.nobleIcon.setVisibility(View.VISIBLE);
        }else {
            helper.nobleIcon.setVisibility(View.GONE);
        }

        ImageLoadUtils.loadCircleImage(helper.picImage.getContext(), item.getPicUrl(), helper.picImage);

        item.getIsPurse();

        // A null or empty effective time shows as blank text.
        if (TextUtils.isEmpty(item.getEffectiveTime())) {
            helper.timeText.setText("");
        } else {
            helper.timeText.setText(item.getEffectiveTime());
        }

        if (item.isSelected()) {
            helper.selectIcon.setImageResource(R.drawable.w);
        } else {
            helper.selectIcon.setImageResource(R.drawable.v);
        }

        // Setting selected on these views lets their state-based drawables or colours follow the
        // item's selection.
        boolean selected = item.isSelected();

        //选中状态
        helper.nameText.setSelected(selected);
        helper.priceText.setSelected(selected);
        helper.timeText.setSelected(selected);
        helper.selectLayout.setSelected(selected);

        // 免费
        if (item.getGoldPrice() == 0 && item.getNoblePoints() <= 0) {
            // A gold price of exactly 0 with no noble points hides both the duration and the price.
            helper.timeText.setVisibility(View.GONE);
            helper.priceText.setVisibility(View.GONE);
        } else {
            helper.timeText.setVisibility(View.VISIBLE);
            helper.priceText.setVisibility(View.VISIBLE);
        }
        // 显示价格
        if (item.getNoblePoints() > 0) {
            // Noble points take priority over gold. For example, an item with 50 noble points and
            // a gold price of 100 shows the noble-point icon and the text "50".
            helper.priceIcon.setImageResource(R.drawable.o);
            helper.priceText.setText(String.valueOf(item.getNoblePoints()));
        } else {
            // Without noble points, buy type 2 gets its own price icon and every other buy type
            // shares another. The text is the gold price in both cases.
            if(item.getBuyType() == 2) {
                helper.priceIcon.setImageResource(R.drawable.u);
            }else{
                helper.priceIcon.setImageResource(R.drawable.l);
            }
            helper.priceText.setText(String.valueOf(item.getGoldPrice()));
        }

    }

    /**
     * Click handlers are attached here rather than in convert because onDressUpClick needs the
     * position. Calling super first lets convert fill in the row's content before the handlers are
     * attached.
     */
    @Override
    public void onBindViewHolder(@NotNull final CarAdapter.ViewHolder helper, final int position) {
        super.onBindViewHolder(helper, position);

        DressUpBean bean = getData().get(position);

        final String vggUrl = bean.getVggUrl();

        // A null or empty vgg URL hides the icon.
        if(!TextUtils.isEmpty(vggUrl)){
            helper.vggIcon.setVisibility(View.VISIBLE);
            helper.vggIcon.setOnClickListener((view ->{
                onVggClick(vggUrl ,view);
            }));
        } else {
            helper.vggIcon.setVisibility(View.GONE);
        }

        helper.selectLayout.setOnClickListener((view -> {
            onDressUpClick(position ,view);
        }));

    }

    /**
     * Replaces any earlier listener; passing null stops the selection callbacks.
     */
    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public interface OnItemSelectedListener {

        /**
         * item被选中时
         *
         * @param bean 商品详情
         */
        void onItemSelected(DressUpBean bean);
    }

    public interface OnItemEquipClickListener {
    }

    /**
     * Replaces any earlier action; with null, taps on the vgg icon do nothing.
     */
    public void setVggAction(VggAction vggAction) {
        this.vggAction = vggAction;
    }

    public interface VggAction{
        void onVggAction(String url);
    }

}
