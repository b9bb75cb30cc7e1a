/*
 * Binds each MutingInfo to a list row with avatar, nickname and gender icon (gender 1 gets the
 * male icon, any other value the female one), and forwards delete-button taps to a listener set by
 * the owning screen.
 */
package com.jaldavia.room.audio.setting.muting;

import android.view.View;
import android.widget.ImageView;

import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.room.R;
import com.jaldavia.service.api.room.bean.MutingInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RoomMutingAdapter extends BaseQuickAdapter<MutingInfo, BaseViewHolder> {
    private RoomBlackDelete deleteListener;
    boolean deleteMode = false;

    public RoomMutingAdapter(List<MutingInfo> data) {
        super(R.layout.room_item_muting, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MutingInfo item) {

        ImageLoadUtils.loadAvatar(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_nick, item.getNick());
        // The listener is set again on every bind, so a recycled row reports the item it now
        // shows; taps are ignored while no listener is set.
        helper.getView(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null) {
                    deleteListener.onDelete(item);
                }
            }
        });

        ((ImageView) helper.getView(R.id.iv_gender)).setImageResource(item.getGender() == 1 ? R.drawable.ic_gender_male : R.drawable.ic_gender_female);
    }

    public void setDeleteListener(RoomBlackDelete deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * Callback that a row's delete button invokes with that row's item.
     */
    public interface RoomBlackDelete {
        void onDelete(MutingInfo mutingInfo);
    }
}
