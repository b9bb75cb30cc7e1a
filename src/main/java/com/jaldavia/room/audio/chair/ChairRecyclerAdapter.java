/*
 * Grid adapter for room seats. Each ChairPlayer is bound into the ChairItem with id chair_avatar,
 * using the normal layout for item type 0 and the large layout for type 1. Full binds and payload
 * binds both call bindPlayer and then scale the seat: 1.4 for the first seat in audio mode three,
 * otherwise the mode's seat scale, with span mode 1 forcing 0.6 inside ChairItem. In chair mode 0
 * or 1, the last seat is asked to report its guide position. Medal animations follow window attach
 * and detach.
 */
package com.jaldavia.room.audio.chair;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.room.R;
import com.jaldavia.service.api.couple.CoupleOnMicInfo;
import com.jaldavia.service.api.room.RoomChairMode;
import com.jaldavia.service.api.room.info.ChairPlayer;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.xchat_framework.util.ListUtils;

import java.util.List;

/**
 * <p> room chair item adapter </p>
 *
 */
public class ChairRecyclerAdapter extends BaseMultiItemQuickAdapter<ChairPlayer, BaseViewHolder> {

    /**
     * Only values 0 and 1 enable the guide step for the last seat.
     */
    private int chairMode;
    /**
     * Passed to ChairItem.applySizeScale, where 1 forces scale 0.6. A value of 1 also disables the
     * wide first seat and the guide step on partial refresh.
     */
    private int spanMode = 0;

    public ChairRecyclerAdapter(List<ChairPlayer> data) {
        super(data);
        addItemType(0, R.layout.room_item_chair);
        addItemType(1, R.layout.room_item_chair_large);
    }

    /**
     * 绑定麦位数据。
     */
    @Override
    protected void convert(BaseViewHolder helper, ChairPlayer item) {
        ChairItem room = helper.getView(R.id.chair_avatar);
        room.bindPlayer(item, helper.getAdapterPosition());
        if (chairMode == 0 || chairMode == 1) {
            // The guide step goes to the last seat, with the list size as its index; for example,
            // with 9 seats, position 8 sends index 9.
            if (getData() != null && helper.getBindingAdapterPosition() == getData().size() - 1) {
                room.showGuideStep(getData().size());
            }
        }
        if (helper.getAdapterPosition() == 0 && RoomChairMode.INSTANCE.isAudioModeThree()) {
            room.applySizeScale(spanMode, 1.4f);
        } else {
            room.applySizeScale(spanMode, RoomChairMode.INSTANCE.getSeatScale());
        }
    }

    /**
     * 局部刷新单个麦位。
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // A bind without payloads is a full bind and goes through convert.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }
        for (Object payload : payloads) {
            // Only the ROOM_ITEM_UPDATE payload rebinds. It scales like the full bind, including the
            // first-seat 1.4.
            if (payload == "ROOM_ITEM_UPDATE" && position >= 0
                    && getData() != null && getData().size() > position) {
                ChairItem room = holder.getView(R.id.chair_avatar);
                room.bindPlayer(getItem(position), holder.getAdapterPosition());
                if (holder.getAdapterPosition() == 0 && RoomChairMode.INSTANCE.isAudioModeThree()) {
                    room.applySizeScale(spanMode, 1.4f);
                } else {
                    room.applySizeScale(spanMode, RoomChairMode.INSTANCE.getSeatScale());
                }
                if (chairMode == 0 || chairMode == 1) {
                    // Unlike a full bind, a partial refresh in span mode 1 skips the guide step.
                    if (spanMode == 1) {
                        continue;
                    }
                    int size = getData().size();
                    if (position == size - 1) {
                        room.showGuideStep(size);
                    }
                }
            }
        }
    }

    public void startChairAnimations() {
        if (!ListUtils.isEmpty(getData())) {
            for (int i = 0; i < getData().size(); i++) {
                // Positions are offset by the header count. A seat with no bound view returns
                // null, which the instanceof check skips.
                View itemView = getViewByPosition(getHeaderLayoutCount() + i, R.id.chair_avatar);
                if (itemView instanceof ChairItem) {
                    ChairItem room = (ChairItem) itemView;
                    room.startMedalAnim();
                }
            }
        }
    }

    public void stopChairAnimations() {
        if (!ListUtils.isEmpty(getData())) {
            for (int i = 0; i < getData().size(); i++) {
                View itemView = getViewByPosition(getHeaderLayoutCount() + i, R.id.chair_avatar);
                if (itemView instanceof ChairItem) {
                    ChairItem room = (ChairItem) itemView;
                    room.stopMedalAnim();
                }
            }
        }
    }


    public void setChairMode(int chairMode) {
        this.chairMode = chairMode;
    }

    public void setSpanMode(int spanMode) {
        this.spanMode = spanMode;
    }

    public void refreshItem(int position, CoupleOnMicInfo couple) {
        // Rebinds only if the seat's view is currently bound. The scale is not reapplied, and the
        // position is used directly as the seat number.
        View itemView = getViewByPosition(getHeaderLayoutCount() + position, R.id.chair_avatar);
        if (!(itemView instanceof ChairItem)) {
            return;
        }
        ChairItem room = (ChairItem) itemView;
        room.bindPlayer(getItem(position), position);
    }

    public void applySpanSizeLookup(GridLayoutManager manager) {
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // In audio mode zero, the first seat spans 4 columns when its item type is 1 and
                // span mode is not 1. Any error while reading the data falls back to 1 column.
                if (RoomChairMode.INSTANCE.isAudioModeZero() && position == 0 && spanMode != 1) {
                    try {
                        return !ListUtils.isEmpty(getData()) && getData().get(0).getItemType() == 1 ? 4 : 1;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return 1;
                }
                return 1;
            }
        });
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Installs the span lookup only when the layout manager is a grid.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            applySpanSizeLookup((GridLayoutManager) recyclerView.getLayoutManager());
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        // The medal animation runs only while the seat is attached; it starts here and stops on
        // detach.
        super.onViewAttachedToWindow(holder);
        ChairItem room = holder.getView(R.id.chair_avatar);
        if (room != null) {
            room.startMedalAnim();
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        ChairItem room = holder.getView(R.id.chair_avatar);
        if (room != null) {
            room.stopMedalAnim();
        }
    }
}
