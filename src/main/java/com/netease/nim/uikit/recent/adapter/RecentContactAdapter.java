package com.netease.nim.uikit.recent.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.recent.RecentContactsCallback;
import com.netease.nim.uikit.session.emoji.MoonUtil;
import com.netease.nim.uikit.uinfo.UserInfoHelper;
import com.netease.nim.uikit.utils.MGIMMsgUtils;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.pelridor.xchat_framework.util.util.TimeUtils;

import java.util.List;

/**
 * The rows of a recent contacts list: avatar, name, the last message's digest (emoji shown), its
 * time and state, and the unread count.
 */
public class RecentContactAdapter extends BaseQuickAdapter<RecentContact, BaseViewHolder> {

    private RecentContactsCallback callback;

    public RecentContactAdapter(RecyclerView recyclerView, List<RecentContact> data) {
        super(recyclerView, R.layout.nim_recent_contact_list_item, data);
    }

    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void convert(BaseViewHolder holder, RecentContact recent, int position, boolean isScrolling) {
        android.widget.TextView nickname = holder.getView(R.id.tv_nickname);
        nickname.setText(UserInfoHelper.getUserTitleName(recent.getContactId(), recent.getSessionType()));

        android.widget.TextView message = holder.getView(R.id.tv_message);
        MoonUtil.identifyRecentVHFaceExpressionAndTags(holder.getConvertView().getContext(), message,
                digestOf(recent), -1, 0.45f);

        android.widget.TextView time = holder.getView(R.id.tv_date_time);
        time.setText(recent.getTime() > 0 ? TimeUtils.formatTime(recent.getTime(), "MM-dd HH:mm") : "");

        android.widget.ImageView status = holder.getView(R.id.img_msg_status);
        MsgStatusEnum msgStatus = recent.getMsgStatus();
        status.setVisibility(msgStatus == MsgStatusEnum.fail || msgStatus == MsgStatusEnum.sending ? View.VISIBLE : View.GONE);

        android.widget.TextView unread = holder.getView(R.id.unread_number_tip);
        int count = recent.getUnreadCount();
        unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        unread.setText(count > 99 ? "99+" : String.valueOf(count));

        android.widget.ImageView head = holder.getView(R.id.img_head);
        UserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(recent.getContactId());
        if (info != null && !TextUtils.isEmpty(info.getAvatar())) {
            ImageLoadUtils.loadImage(head.getContext(), info.getAvatar(), head);
        }
    }

    /** Text messages show their text; other kinds what the host says for them, else the kit's digest. */
    private String digestOf(RecentContact recent) {
        if (callback != null && recent.getMsgType() != MsgTypeEnum.text) {
            String digest = recent.getMsgType() == MsgTypeEnum.tip
                    ? callback.getDigestOfTipMsg(recent)
                    : callback.getDigestOfAttachment(recent, recent.getAttachment());
            if (digest != null) {
                return digest;
            }
        }
        return MGIMMsgUtils.INSTANCE.descOfMsg(recent);
    }
}
