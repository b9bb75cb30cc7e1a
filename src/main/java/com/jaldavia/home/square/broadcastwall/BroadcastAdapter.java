/*
 * Fills one list row for each BroadcastBean, a gift sent from one user to another. The row shows
 * both avatars and nicknames, gender icons, the gift icon, name and count, and optional rank
 * colors. Its background depends on whether the gift happened in a room. Click handlers are
 * reattached on every bind so that they capture the current item. Avatar taps open that user's
 * profile and log an event. A row tap enters the room only when the bean has a positive room uid
 * and is marked as in a room.
 */
package com.jaldavia.home.square.broadcastwall;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.base.core.im.custom.bean.message.BroadcastBean;
import com.jaldavia.core.service.SC;
import com.jaldavia.home.R;
import com.jaldavia.mobile.CommonConstant;
import com.jaldavia.mobile.user.api.IUserModuleSvr;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.app.IAppSvr;
import com.jaldavia.service.api.app.log.LogRoomOtherInfoAction;
import com.jaldavia.service.api.app.log.LogUserInfo;
import com.jaldavia.service.api.app.log.LogUserInfoAction;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvenix.core.util.JsonParserUtil;

import java.util.HashMap;
import java.util.List;

public class BroadcastAdapter extends BaseQuickAdapter<BroadcastBean, BaseViewHolder> {
    public BroadcastAdapter(@Nullable List<BroadcastBean> data) {
        super(R.layout.E0, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BroadcastBean item) {
        LinearLayout llItem = helper.getView(R.id.a7);
        TextView tvGiftNumber = helper.getView(R.id.C7);
        ImageView imgSenderAvatar = helper.getView(R.id.T6);
        ImageView ivSenderGender = helper.getView(R.id.S6);
        TextView tvSenderNick = helper.getView(R.id.R7);
        ImageView imgGiftIcon = helper.getView(R.id.B6);
        TextView tvGiftName = helper.getView(R.id.B7);
        ImageView imgReceiverAvatar = helper.getView(R.id.O6);
        ImageView ivReceiverGender = helper.getView(R.id.N6);
        TextView tvReceiverNick = helper.getView(R.id.Q7);
        ImageView imgRoomBg = helper.getView(R.id.H6);

        // The room background is the same fixed drawable for every row; it is reloaded on each
        // bind.
        ImageLoadUtils.loadResource(imgRoomBg.getContext(), R.drawable.h, imgRoomBg);
        ImageLoadUtils.loadAvatar(imgSenderAvatar.getContext(), item.getSendAvatar(), imgSenderAvatar);
        ImageLoadUtils.loadAvatar(imgReceiverAvatar.getContext(), item.getReceiveAvatar(), imgReceiverAvatar);
        tvSenderNick.setText(item.getSendNick());
        // Both branches set visibility because rows are recycled; without the VISIBLE branch, a
        // row hidden for an earlier item with no gift name would stay hidden.
        if (TextUtils.isEmpty(item.getGiftName())) {
            tvGiftName.setVisibility(View.GONE);
        } else {
            tvGiftName.setVisibility(View.VISIBLE);
            tvGiftName.setText(item.getGiftName());
        }
        // The count is prefixed with "x", so a gift number of 3 shows as "x3".
        tvGiftNumber.setText("x" + item.getGiftNumber());
        tvReceiverNick.setText(item.getReceiveNick());
        ImageLoadUtils.loadImage(imgGiftIcon.getContext(), item.getGiftUrl(), imgGiftIcon);

        // An empty rank color falls back to a resource color; otherwise Color.parseColor is used,
        // which throws IllegalArgumentException for strings it cannot parse.
        if (TextUtils.isEmpty(item.getSendGuessRankColor())) {
            tvSenderNick.setTextColor(tvSenderNick.getContext().getResources().getColor(R.color.d));
        } else {
            tvSenderNick.setTextColor(Color.parseColor(item.getSendGuessRankColor()));
        }
        if (TextUtils.isEmpty(item.getReceiveGuessRankColor())) {
            tvReceiverNick.setTextColor(tvReceiverNick.getContext().getResources().getColor(R.color.d));
        } else {
            tvReceiverNick.setTextColor(Color.parseColor(item.getReceiveGuessRankColor()));
        }

        // Gender 1 selects one icon; any other value, including 0, selects the other.
        if (item.getSendGender() == 1) {
            ivSenderGender.setImageResource(R.drawable.e);
        } else {
            ivSenderGender.setImageResource(R.drawable.f);
        }

        if (item.getReceiveGender() == 1) {
            ivReceiverGender.setImageResource(R.drawable.e);
        } else {
            ivReceiverGender.setImageResource(R.drawable.f);
        }

        // The same hasInRoom flag also gates onRoomClick, so the background tells the user whether
        // a tap will do anything.
        if (item.isHasInRoom()) {
            llItem.setBackgroundResource(R.drawable.O);
        } else {
            llItem.setBackgroundResource(R.drawable.N);
        }

        // Lambdas are attached on every bind because a recycled view would otherwise keep the
        // listener of the item it showed before.
        imgSenderAvatar.setOnClickListener(v -> onSenderAvatarClick(item, imgSenderAvatar, v));

        imgReceiverAvatar.setOnClickListener(v -> onReceiverAvatarClick(item, imgReceiverAvatar, v));

        llItem.setOnClickListener(v -> onRoomClick(item, v));
    }

    /**
     * A uid of zero or less does nothing; otherwise the profile opens and event "100004" is logged
     * with action "19" and the sender uid.
     */
    private static void onSenderAvatarClick(BroadcastBean item, ImageView imgSenderAvatar, View v) {
        if (item.getSendUid() > 0) {
            SC.get(IUserModuleSvr.class).showUserInfo(imgSenderAvatar.getContext(), item.getSendUid());
            SC.get(IAppSvr.class).getLogCtrl().logEvents("100004"
                    , JsonParserUtil.toJson(new LogUserInfoAction("19", new LogUserInfo(item.getSendUid(), ""))));
        }
    }

    /**
     * Same as the sender handler but for the receiver uid, logging action "20".
     */
    private static void onReceiverAvatarClick(BroadcastBean item, ImageView imgReceiverAvatar, View v) {
        if (item.getReceiveUid() > 0) {
            SC.get(IUserModuleSvr.class).showUserInfo(imgReceiverAvatar.getContext(), item.getReceiveUid());
            SC.get(IAppSvr.class).getLogCtrl().logEvents("100004"
                    , JsonParserUtil.toJson(new LogUserInfoAction("20", new LogUserInfo(item.getReceiveUid(), ""))));
        }
    }

    /**
     * Both conditions must hold: a positive room uid alone, or hasInRoom alone, does nothing. The
     * enter_scene parameter labels the entry as coming from the gift wall.
     */
    private static void onRoomClick(BroadcastBean item, View v) {
        if (item.getRoomUid() > 0 && item.isHasInRoom()) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("enter_scene", "全服礼物墙");
            CommonConstant.exitRoomWithParams(item.getRoomUid(), params);
            SC.get(IAppSvr.class).getLogCtrl().logEvents("100004"
                    , JsonParserUtil.toJson(new LogRoomOtherInfoAction("20", item.getRoomUid())));
        }
    }
}
