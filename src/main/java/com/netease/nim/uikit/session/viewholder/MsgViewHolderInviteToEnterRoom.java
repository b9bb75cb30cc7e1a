/*
 * Renders an invitation to join someone's room as a card with the inviter's avatar, a fixed
 * English sentence and a join button. The background, the text and the button all share one
 * listener. That listener opens the room module's enter-room tip dialog and passes it a callback
 * that enters the same room through IRoomService. Both services are fetched from SC at click time.
 */
package com.netease.nim.uikit.session.viewholder;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.core.im.custom.bean.InviteToEnterRoomAttachment;
import com.base.core.utils.StrUtils;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.room.api.IRoomModulesSvr;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.room.IRoomService;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class MsgViewHolderInviteToEnterRoom extends MsgViewHolderBase {
    protected TextView bodyTextView;
    private ImageView imageViewIcon;
    private View backgroundView;
    private View buJoin;

    public MsgViewHolderInviteToEnterRoom(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_invite_to_enter_room;
    }

    /**
     * Both sides return 0, the null resource id, instead of a drawable.
     */
    @Override
    protected int leftBackground() {
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }

    @Override
    protected void bindContentView() {
        if (message.getAttachment() instanceof InviteToEnterRoomAttachment) {
            InviteToEnterRoomAttachment data = (InviteToEnterRoomAttachment) message.getAttachment();

            // LinkMovementMethod lets link spans in the text respond to taps. The long-click
            // listener is set again because this text view also gets a click listener below.
            bodyTextView.setMovementMethod(LinkMovementMethod.getInstance());
            bodyTextView.setOnLongClickListener(longClickListener);

            // The inviter name fills %s. For the name "A" the text reads "Come join us in A's
            // room! Let’s have fun!".
            String format = "Come join us in %s's room! Let’s have fun!";
            bodyTextView.setText(StrUtils.INSTANCE.formatStr(format, data.getName()));
            ImageLoadUtils.loadDefaultImage(imageViewIcon.getContext(), data.getAvatar(), imageViewIcon);
            // The lambda captures this message's attachment, so each rebind installs a listener
            // for the current room id. enterRoom is only handed to the dialog as its callback and
            // is not called here.
            View.OnClickListener listener = v -> {
                SC.get(IRoomModulesSvr.class).showEnterRoomTipDialog(v.getContext(), data.getRoomId(),
                        ()-> SC.get(IRoomService.class).getRoomBasicMgr().enterRoom(data.getRoomId()));
            };

            // The same listener on all three views makes a tap anywhere on the card behave the
            // same as a tap on the join button.
            backgroundView.setOnClickListener(listener);
            bodyTextView.setOnClickListener(listener);
            buJoin.setOnClickListener(listener);
        }
    }

    /**
     * Each field used in bindContentView is looked up here, so this has to run before binding.
     */
    @Override
    protected void inflateContentView() {
        bodyTextView = findViewById(R.id.tv_title);
        imageViewIcon = findViewById(R.id.iv_user_icon);
        backgroundView = findViewById(R.id.ll_bg);
        buJoin = findViewById(R.id.bu_join);
    }
}
