/*
 * Binds blacklist rows in convert; the remove click reads the listener field when tapped, not when
 * bound, so a listener set after the rows exist still receives their clicks.
 */
package com.jaldavia.mobile.room.avroom.adapter;

import android.widget.ImageView;

import com.base.core.bean.IMChatRoomMember;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldavia.app.R;
import com.jaldavia.mobile.utils.ImageLoadUtils;

/**
 * Rows of a room's blacklist: avatar, nick and a remove button that hands the member to the
 * RoomBlackDelete listener.
 */
public class RoomBlackAdapter extends BaseQuickAdapter<IMChatRoomMember, BaseViewHolder> {

    /** Removing a member from the blacklist. */
    public interface RoomBlackDelete {
        void onRemoveBlack(IMChatRoomMember member);
    }

    private RoomBlackDelete mDeleteListener;

    public RoomBlackAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setOnRoomBlackDeleteListener(RoomBlackDelete listener) {
        mDeleteListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, IMChatRoomMember item) {
        ImageView avatar = helper.getView(R.id.square_image);
        ImageLoadUtils.loadAvatarSmall(mContext, item.getAvatar(), avatar);
        helper.setText(R.id.name_text, item.getNick());
        // The click listener is set again at every bind because rows are recycled; each time it
        // captures the row's current member, so a tap removes the member now shown. With no
        // listener set, taps do nothing.
        helper.getView(R.id.black_icon).setOnClickListener(v -> {
            if (mDeleteListener != null) {
                mDeleteListener.onRemoveBlack(item);
            }
        });
    }
}
