/*
 * Lists SVIP gift items (SvipGiftBean) with their picture, type name, level, days or quantity,
 * point and gold prices, and room-type icon, on top of BaseQuickAdapter. convert draws a row from
 * the bean's fields, and onBindViewHolder adds a play button and a row click handler. A row tap
 * goes through selectItem, which moves the single selected flag, records id, index and gift,
 * notifies the item listener and redraws all rows. A play tap goes to the special listener for
 * nick-id-colour gifts when one is set; otherwise it asks VggAction to play the MP4 or VGG URL.
 */
package com.jaldavia.mobile.ui.me.shopping.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.core.user.bean.SvipGiftBean;
import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.me.shopping.ShopManage;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.mobile.utils.TextViewUtils;
import com.jaldavia.service.api.room.RoomConstants;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

public class SvipAdapter extends BaseQuickAdapter<SvipGiftBean, SvipAdapter.ViewHolder> {

    private final int noneIndex = -1;
    public int selectedIndex = noneIndex;
    /**
     * Uses the same -1 sentinel as selectedIndex, widened to long to match the gift's id.
     */
    public long selectedId = noneIndex;

    private OnItemSelectedListener itemSelectedListener;
    private OnItemSelectedListener specialListener;
    private SvipAdapter.VggAction vggListener;
    private int mode;

    public SvipGiftBean selectedGift;

    public SvipAdapter(int mode) {
        super(R.layout.V1);
        this.mode = mode;
    }

    static class ViewHolder extends BaseViewHolder {

        ImageView ivPic;
        TextView tvDays;
        ImageView ivPlay;
        TextView tvName;
        TextView tvLevel;
        View layoutPoints;
        View layoutGolds;
        TextView tvPoints;
        TextView tvGolds;
        ImageView ivRoomType;
        TextView tvQuantity;
        ImageView ivNoble;
        View layoutBadge;


        ViewHolder(View view) {
            super(view);
            ivPic = view.findViewById(R.id.y6);
            tvDays = view.findViewById(R.id.C6);
            ivPlay = view.findViewById(R.id.B6);
            tvName = view.findViewById(R.id.D6);
            tvLevel = view.findViewById(R.id.z6);
            layoutPoints = view.findViewById(R.id.x6);
            layoutGolds = view.findViewById(R.id.w6);
            tvPoints = view.findViewById(R.id.p9);
            tvGolds = view.findViewById(R.id.k9);
            ivRoomType = view.findViewById(R.id.p0);
            tvQuantity = view.findViewById(R.id.Q1);
            ivNoble = view.findViewById(R.id.m0);
            layoutBadge = view.findViewById(R.id.tb);
        }
    }

    @Override
    protected void convert(ViewHolder holder, SvipGiftBean item) {
        ImageLoadUtils.loadImage(holder.ivPic.getContext(), item.url, holder.ivPic);
        // The label comes from ShopManage.getGiftTypeText; an empty result hides the label instead
        // of showing blank text.
        String displayName = ShopManage.getGiftTypeText(item);
        if (TextUtils.isEmpty(displayName)) {
            holder.tvName.setVisibility(View.GONE);
        } else {
            holder.tvName.setVisibility(View.VISIBLE);
            holder.tvName.setText(displayName);
        }

        holder.ivNoble.setVisibility(View.GONE);

        if (TextUtils.isEmpty(item.levelName)) {
            holder.tvLevel.setVisibility(View.GONE);
        } else {
            holder.tvLevel.setVisibility(View.VISIBLE);
            holder.tvLevel.setText(item.levelName);
            // The Din typeface is applied only when a level name is shown.
            TextViewUtils.setDinTypeface(holder.tvLevel);
        }

        // The badge is hidden first so that only type 42 shows it below; every other type leaves
        // it hidden.
        holder.layoutBadge.setVisibility(View.GONE);
        // Type 8 shows stock instead of days: a limited gift with validQuantity 3 and quantity 10
        // shows "3/10", and an unlimited one hides the quantity.
        if (item.type == 8) {
            holder.tvDays.setVisibility(View.GONE);
            if (item.isLimit()) {
                holder.tvQuantity.setVisibility(View.VISIBLE);
                holder.tvQuantity.setText(item.validQuantity + "/" + item.quantity);
            } else {
                holder.tvQuantity.setVisibility(View.GONE);
            }
        } else if (item.type == 10 || item.type == 42) {
            holder.tvQuantity.setVisibility(View.GONE);
            holder.tvDays.setVisibility(View.GONE);
            if (item.type == 10) {
                holder.layoutBadge.setVisibility(View.GONE);
            } else if (item.type == 42) {
                holder.layoutBadge.setVisibility(View.VISIBLE);
            }
        } else {
            // All types other than 8, 10 and 42 show days only when they are nonzero, e.g. 30
            // renders "30".
            holder.tvQuantity.setVisibility(View.GONE);
            if (item.days == 0) {
                holder.tvDays.setVisibility(View.GONE);
            } else {
                holder.tvDays.setVisibility(View.VISIBLE);
                holder.tvDays.setText("" + item.days);
            }
        }

        // Points and golds are shown independently, so a gift can display both prices, one of
        // them, or neither.
        if (item.points > 0) {
            holder.layoutPoints.setVisibility(View.VISIBLE);
            holder.tvPoints.setText("" + item.points);
        } else {
            holder.layoutPoints.setVisibility(View.GONE);
        }

        if (item.golds > 0) {
            holder.layoutGolds.setVisibility(View.VISIBLE);
            holder.tvGolds.setText("" + item.golds);
        } else {
            holder.layoutGolds.setVisibility(View.GONE);
        }

        holder.itemView.setSelected(item.isSelected());
        if (item.roomType == RoomConstants.startLevel) {
            holder.ivRoomType.setVisibility(View.VISIBLE);
            holder.ivRoomType.setImageResource(R.drawable.v0);
        } else if (item.roomType == RoomConstants.maxLevel) {
            holder.ivRoomType.setVisibility(View.VISIBLE);
            holder.ivRoomType.setImageResource(R.drawable.u0);
        } else {
            holder.ivRoomType.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(@NotNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        SvipGiftBean bean = getData().get(position);
        String vggUrl = bean.vggUrl;
        // The play button is shown if any one of vggUrl, mpFourUrl or the nick-id-colour flag is
        // present.
        if (TextUtils.isEmpty(vggUrl) && TextUtils.isEmpty(bean.mpFourUrl) && !bean.isNickIdColor()) {
            holder.ivPlay.setVisibility(View.GONE);
        } else {
            holder.ivPlay.setVisibility(View.VISIBLE);
            holder.ivPlay.setOnClickListener(view -> handlePlayClick(bean, vggUrl, view));
        }
        holder.itemView.setOnClickListener(view -> selectItem(position, view));
    }

    /**
     * A nick-id-colour gift returns only when a special listener exists. Without one, it falls
     * through to playback like any other gift. playType 1 plays mpFourUrl, and any other playType
     * plays the vggUrl captured at bind time.
     */
    private void handlePlayClick(SvipGiftBean bean, String vggUrl, View view) {
        if (bean.isNickIdColor()) {
            if (specialListener != null) {
                specialListener.onItemSelected(bean);
                return;
            }
        }
        if (vggListener != null) {
            if (bean.playType == 1) {
                vggListener.onPlay(bean.mpFourUrl, bean.playType);
            } else {
                vggListener.onPlay(vggUrl, bean.playType);
            }
        }
    }

    /**
     * Clears the old gift only if its index is still inside the list, then records id, index and
     * gift before flagging it. notifyDataSetChanged redraws every row so the old and new selected
     * rows both update.
     */
    private void selectItem(int position, View view) {
        SvipGiftBean item = getData().get(position);
        if (item != null) {
            if (selectedIndex > noneIndex && getData().size() > selectedIndex) {
                getData().get(selectedIndex).unSelected();
            }
            selectedId = item.id;
            selectedIndex = position;
            selectedGift = item;
            item.selected();
            if (itemSelectedListener != null) {
                itemSelectedListener.onItemSelected(item);
            }
            notifyDataSetChanged();
        }
    }


    public void setSpecialListener(OnItemSelectedListener listener) {
        this.specialListener = listener;
    }

    public void setOnItemSelectedListener(SvipAdapter.OnItemSelectedListener listener) {
        this.itemSelectedListener = listener;
    }

    public void setVggListener(SvipAdapter.VggAction listener) {
        this.vggListener = listener;
    }

    public interface VggAction {
        void onPlay(String url, int vggType);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(SvipGiftBean item);
    }

}
