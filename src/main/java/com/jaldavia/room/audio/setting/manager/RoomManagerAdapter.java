/*
 * Binds each manager RoomPlayer to a room_item_manager row with avatar and nickname, and shows
 * gender through the gender view's selected state. The remove button reports the nickname and uid
 * string to the listener the activity sets.
 */
package com.jaldavia.room.audio.setting.manager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.room.R;
import com.jaldavia.service.api.room.bean.RoomPlayer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RoomManagerAdapter extends BaseQuickAdapter<RoomPlayer, BaseViewHolder> {

    private OnRemoveListener removeListener;

    public RoomManagerAdapter(@Nullable List<RoomPlayer> data) {
        super(R.layout.room_item_manager, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomPlayer item) {
        ImageView avatar = helper.getView(R.id.iv_manager_avatar);
        TextView nickname = helper.getView(R.id.tv_manager_nick);
        ImageView ivSex = helper.getView(R.id.iv_manager_gender);
        ImageView remove = helper.getView(R.id.iv_manager_remove);

        ImageLoadUtils.loadImageAuto(avatar.getContext(), item.getAvatar(), avatar);
        nickname.setText(item.getNick());
        // Selected is true only for gender 2 and false for every other value; the image for each
        // state comes from the view's own resources.
        ivSex.setSelected(item.getGender() == 2);
        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (removeListener != null) {
                    // The uid becomes a decimal string, e.g. 1001 becomes "1001", the form
                    // removeManagerItem later matches. The listener is set on each bind, so
                    // recycled rows report their current item, and with no listener the click does
                    // nothing.
                    removeListener.onRemove(item.getNick(), item.getUid() + "");
                }
            }
        });
    }

    //删除管理员的监听
    public interface OnRemoveListener {
        void onRemove(String nick, String userId);
    }

    public void setRemoveListener(OnRemoveListener removeListener) {
        this.removeListener = removeListener;
    }
}
