/*
 * Binds each blacklisted RoomPlayer to a room_item_black row with avatar, nickname, a gender icon
 * and a remove button. The button reports that row's item to the listener the activity sets.
 */
package com.jaldavia.room.audio.setting.black;

import android.view.View;
import android.widget.ImageView;

import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.room.R;
import com.jaldavia.service.api.room.bean.RoomPlayer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RoomBlackAdapter extends BaseQuickAdapter<RoomPlayer, BaseViewHolder> {

    private RoomBlackDelete deleteListener;
    boolean deleteEnabled = false;

    public RoomBlackAdapter(List<RoomPlayer> data) {
        super(R.layout.room_item_black, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomPlayer item) {
        ImageView portrait = helper.getView(R.id.iv_black_avatar);
        ImageLoadUtils.loadAvatarSmall(mContext, item.getAvatar(), portrait);
        helper.setText(R.id.tv_black_nick, item.getNick());
        // The listener is set on each bind, so a recycled row reports the item it currently shows;
        // with no listener set, the click does nothing.
        helper.getView(R.id.btn_black_remove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deleteListener != null) {
                    deleteListener.onDelete(item);
                }
            }
        });
        ImageView ivSex = helper.getView(R.id.iv_black_gender);
        // Only gender 1 gets the male icon; any other value, including 0, shows the female icon.
        ivSex.setImageResource(item.getGender() == 1 ? R.drawable.room_ic_gender_male : R.drawable.room_ic_gender_female);
    }


    public void setDeleteListener(RoomBlackDelete deleteListener) {
        this.deleteListener = deleteListener;
    }

    public interface RoomBlackDelete {
        void onDelete(RoomPlayer item);
    }
}
