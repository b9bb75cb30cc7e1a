/*
 * Row of a fans invitation message. Only a ShareFansAttachment is bound: its title and avatar are
 * shown, and the join button asks the room module for its tip dialog, whose callback enters the
 * attachment's room.
 */
package com.netease.nim.uikit.session.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.core.im.custom.bean.ShareFansAttachment;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.room.api.IRoomModulesSvr;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.room.IRoomService;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * A fans invitation: the inviter's avatar and the title; joining enters the inviter's room (after
 * the room tip dialog).
 */
public class MsgViewHolderInvitationFans extends MsgViewHolderBase {

    private TextView tvTitle;
    private ImageView ivUserIcon;
    private Button buJoin;

    public MsgViewHolderInvitationFans(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_share_fans;
    }

    @Override
    protected void inflateContentView() {
        // Looked up once when the row view is made; each bind reuses them.
        tvTitle = findViewById(R.id.tv_title);
        ivUserIcon = findViewById(R.id.iv_user_icon);
        buJoin = findViewById(R.id.bu_join);
    }

    @Override
    protected void bindContentView() {
        if (!(message.getAttachment() instanceof ShareFansAttachment)) {
            return;
        }
        ShareFansAttachment data = (ShareFansAttachment) message.getAttachment();
        tvTitle.setText(data.getTitle());
        ImageLoadUtils.loadDefaultImage(ivUserIcon.getContext(), data.getAvatar(), ivUserIcon);
        // A new listener is set on each bind so it holds the room id of the message now bound, not
        // of an earlier message that used this recycled row. Entering runs only from the dialog's
        // callback.
        View.OnClickListener listener = v -> SC.get(IRoomModulesSvr.class).showEnterRoomTipDialog(v.getContext(), data.getRoomId(),
                () -> SC.get(IRoomService.class).getRoomBasicMgr().enterRoom(data.getRoomId()));
        buJoin.setOnClickListener(listener);
    }
}
