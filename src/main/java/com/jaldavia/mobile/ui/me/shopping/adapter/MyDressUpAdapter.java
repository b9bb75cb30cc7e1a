/*
 * Shows the user's owned dress-up items (DressUpBean) as a list built on BaseQuickAdapter, which
 * calls convert from onBindViewHolder. convert hands each item to MyDressUpViewHolder.bind, which
 * sets the image, labels and badges. onBindViewHolder then adds the play button and the frame's
 * equipped state on top of that. A play tap either goes to the registered listener or posts a
 * preview action and logs one event. selectItem keeps a single selected bean by moving the bean's
 * own selected flag, and bind reads that flag back into the row's selected state.
 */
package com.jaldavia.mobile.ui.me.shopping.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.core.BaseApp;
import com.base.core.user.bean.DressUpBean;
import com.base.core.utils.ResUtils;
import com.jaldavia.app.R;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.CommonAction;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.app.IAppSvr;
import com.jaldavia.service.api.app.log.GoodInfo;
import com.jaldavia.service.api.app.log.LogGoodInfoAction;
import com.jaldavia.service.api.room.RoomConstants;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.util.JsonParserUtil;

import org.jetbrains.annotations.NotNull;

public class MyDressUpAdapter extends BaseQuickAdapter<DressUpBean, MyDressUpAdapter.MyDressUpViewHolder> {
    /**
     * selectedBean and selectedPosition are written only by selectItem; -1 means nothing is
     * selected yet, so there is no previous bean to clear.
     */
    private DressUpBean selectedBean;
    private int selectedPosition = -1;
    /**
     * Reuses ShopAdapter's listener type; handleItemClick calls it only for name-id-colour play
     * items.
     */
    private ShopAdapter.OnItemSelectedListener listener;

    public MyDressUpAdapter() {
        super(R.layout.J1);
    }

    static class MyDressUpViewHolder extends BaseViewHolder {

        ImageView ivPic;
        ImageView ivPicBackground;
        TextView tvPrettyNo;
        TextView tvTypeName;
        ImageView ivPlay;
        ImageView ivRoomType;
        TextView tvDaysRemaining;
        ImageView ivNoble;
        ImageView ivFrame;
        View viewBackground;
        /**
         * Captured from the inflated layout so that non-type-9 items can restore the original
         * visibility on a recycled holder after a type-9 item changed it.
         */
        private final int defaultBackgroundVisibility;

        public MyDressUpViewHolder(View view) {
            super(view);
            ivPic = view.findViewById(R.id.y6);
            ivPicBackground = view.findViewById(R.id.U);
            tvPrettyNo = view.findViewById(R.id.p1);
            tvTypeName = view.findViewById(R.id.D6);
            ivPlay = view.findViewById(R.id.B6);
            ivRoomType = view.findViewById(R.id.p0);
            tvDaysRemaining = view.findViewById(R.id.u6);
            ivNoble = view.findViewById(R.id.z6);
            ivFrame = view.findViewById(R.id.t6);
            viewBackground = view.findViewById(R.id.tb);
            defaultBackgroundVisibility = viewBackground.getVisibility();
            // Registers these two child ids with the base holder so taps on them reach the
            // adapter's child-click listener.
            addOnClickListener(R.id.H);
            addOnClickListener(R.id.y6);
        }

        private void setItemSelected(DressUpBean item) {
            boolean isSelect = item.isSelected();
            // Mirrors the bean's flag, which selectItem toggles, onto the row so its selected
            // state follows the current choice.
            itemView.setSelected(isSelect);
        }

        /**
         * Type 37 uses string resource B for position type 0 and A for position type 1. Any other
         * position type, and every other type, falls back to getTypeName. It also forces the label
         * visible, because bind always shows this text.
         */
        private String getTypeText(DressUpBean item) {
            tvTypeName.setVisibility(View.VISIBLE);
            if (item.getType() == 37) {
                if (item.getPositionType() == 0) {
                    return ResUtils.getText(R.string.B);
                }
                if (item.getPositionType() == 1) {
                    return ResUtils.getText(R.string.A);
                }
            }
            return item.getTypeName();
        }

        /**
         * Every branch sets the visibility of each view it touches, because holders are recycled
         * and would otherwise keep the state of the item bound before.
         */
        public void bind(DressUpBean item) {
            if (item.getType() == 9) {
                // A type-9 item with no picture shows the bundled drawable F without a frame; with
                // a picture it loads the URL and shows the frame.
                if (TextUtils.isEmpty(item.getPic())) {
                    ImageLoadUtils.loadDrawable(ivPic.getContext(), R.drawable.F, ivPic);
                    ivFrame.setVisibility(View.GONE);
                } else {
                    ImageLoadUtils.loadImage(ivPic.getContext(), item.getPic(), ivPic);
                    ivFrame.setVisibility(View.VISIBLE);
                }
                ivPicBackground.setVisibility(View.GONE);
                tvPrettyNo.setVisibility(View.GONE);
                ivPic.setVisibility(View.VISIBLE);
                // bgType 1 hides the background and 2 shows it; any other value leaves the
                // background's visibility as it currently is.
                if (item.getBgType() == 1) {
                    viewBackground.setVisibility(View.GONE);
                } else if (item.getBgType() == 2) {
                    viewBackground.setVisibility(View.VISIBLE);
                }
            } else {
                ivFrame.setVisibility(View.VISIBLE);
                viewBackground.setVisibility(defaultBackgroundVisibility);
                // showModel 1 shows the pretty-number text over the background image instead of
                // the picture, e.g. prettyNo 8888 renders "ID:8888"; any other value shows picUrl
                // in ivPic.
                if (item.getShowModel() == 1) {
                    ivPicBackground.setVisibility(View.VISIBLE);
                    tvPrettyNo.setVisibility(View.VISIBLE);
                    ivPic.setVisibility(View.GONE);
                    tvPrettyNo.setText("ID:" + item.getPrettyNo());
                    ImageLoadUtils.loadImage(ivPicBackground.getContext(), item.getBgPicUrl(), ivPicBackground);
                } else {
                    ivPicBackground.setVisibility(View.GONE);
                    tvPrettyNo.setVisibility(View.GONE);
                    ivPic.setVisibility(View.VISIBLE);
                    ImageLoadUtils.loadImage(ivPic.getContext(), item.getPicUrl(), ivPic);
                }
            }
            tvTypeName.setText(getTypeText(item));
            // The remaining-days count is formatted into string resource C2 through the
            // application context.
            tvDaysRemaining.setText(BaseApp.getContext().getResources().getString(R.string.C2, item.getDaysRemaining()));
            if (item.getNobleLevel() > 0) {
                ivNoble.setVisibility(View.VISIBLE);
                ivNoble.setImageResource(R.drawable.w0);
            } else {
                ivNoble.setVisibility(View.GONE);
            }
            // Room types equal to RoomConstants.startLevel or maxLevel get drawable v0 or u0; any
            // other room type hides the icon.
            if (item.getRoomType() == RoomConstants.startLevel) {
                ivRoomType.setVisibility(View.VISIBLE);
                ivRoomType.setImageResource(R.drawable.v0);
            } else if (item.getRoomType() == RoomConstants.maxLevel) {
                ivRoomType.setVisibility(View.VISIBLE);
                ivRoomType.setImageResource(R.drawable.u0);
            } else {
                ivRoomType.setVisibility(View.GONE);
            }
            setItemSelected(item);
        }
    }

    @Override
    protected void convert(MyDressUpViewHolder helper, DressUpBean item) {
        helper.bind(item);
    }

    @Override
    public void onBindViewHolder(@NotNull MyDressUpViewHolder holder, int position) {
        // The base call runs first so that convert/bind has already set the row; the play and
        // frame state below are layered on afterwards.
        super.onBindViewHolder(holder, position);
        DressUpBean bean = getData().get(position);
        // The click listener is attached only when the button is shown, so only items with a vgg
        // picture or name-id-colour play can trigger handleItemClick.
        if (bean.isHasVggPic() || bean.isNameIdColorPlay()) {
            holder.ivPlay.setVisibility(View.VISIBLE);
            holder.ivPlay.setOnClickListener(view -> handleItemClick(bean, view));
        } else {
            holder.ivPlay.setVisibility(View.GONE);
        }
        // The frame's selected state marks whether the item is currently equipped, separately from
        // the row's own selected state.
        holder.ivFrame.setSelected(bean.isEquipment());
    }

    /**
     * Name-id-colour items go only to the listener and skip both the preview and logging. Other
     * items post OnKnapsackCarPreviewAction2, then log one event whose GoodInfo code comes from
     * the first category that matches, checked in the order headware, car, bubbles, taillight,
     * entrance. An item matching none of these is previewed but not logged.
     */
    private void handleItemClick(DressUpBean bean, View view) {
        if (bean.isNameIdColorPlay()) {
            if (listener != null) {
                listener.onItemSelected(bean);
            }
            return;
        }
        CoreUtils.send(new CommonAction.OnKnapsackCarPreviewAction2(bean));
        if (bean.isHeadware()) {
            SC.get(IAppSvr.class).getLogCtrl().logEvents("100005",
                    JsonParserUtil.toJson(new LogGoodInfoAction("89",
                            new GoodInfo(74, bean.getDressUpId()))));
        } else if (bean.isCar()) {
            SC.get(IAppSvr.class).getLogCtrl().logEvents("100005",
                    JsonParserUtil.toJson(new LogGoodInfoAction("89",
                            new GoodInfo(73, bean.getDressUpId()))));
        } else if (bean.isBubbles()) {
            SC.get(IAppSvr.class).getLogCtrl().logEvents("100005",
                    JsonParserUtil.toJson(new LogGoodInfoAction("89",
                            new GoodInfo(75, bean.getDressUpId()))));
        } else if (bean.isTaillight()) {
            SC.get(IAppSvr.class).getLogCtrl().logEvents("100005",
                    JsonParserUtil.toJson(new LogGoodInfoAction("89",
                            new GoodInfo(76, bean.getDressUpId()))));
        } else if (bean.isEntrance()) {
            SC.get(IAppSvr.class).getLogCtrl().logEvents("100005",
                    JsonParserUtil.toJson(new LogGoodInfoAction("89",
                            new GoodInfo(77, bean.getDressUpId()))));

        }
    }

    public void setOnItemSelectedListener(ShopAdapter.OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Clears the old bean by its stored position only if that position is still inside the list,
     * which may have shrunk since. The method does not notify the adapter, so the caller must
     * refresh for rows to redraw.
     */
    public void selectItem(DressUpBean bean, int position) {
        if (selectedPosition > -1 && getData().size() > selectedPosition) {
            getData().get(selectedPosition).unSelected();
        }
        selectedPosition = position;
        selectedBean = bean;
        bean.selected();
    }
}
