/*
 * Binds the square's chat list, where each HomeTalkInfo row is either a gift record (type 2) or a
 * text message in a left or right bubble (types 1 and 3). The constructor maps each type to a
 * layout. convert then sends each item to the binder whose view ids exist in that layout, taking
 * the sides mirrored under Arabic into account. Gift rows open sender or receiver profiles through
 * IUserModuleSvr and pass the room uid to CommonConstant on a row tap. Talk rows show the
 * nickname, a level badge and the content.
 */
package com.jaldavia.home.square.talk;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.base.core.language.LanguageHelper;
import com.jaldavia.core.service.SC;
import com.jaldavia.home.R;
import com.jaldavia.mobile.CommonConstant;
import com.jaldavia.mobile.ui.widget.LevelView;
import com.jaldavia.mobile.user.api.IUserModuleSvr;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.home.bean.HomeTalkInfo;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SquareAdapter extends BaseMultiItemQuickAdapter<HomeTalkInfo, BaseViewHolder> {
    /**
     * Item types are the values HomeTalkInfo.getItemType returns. Each one needs a layout
     * registered here, and convert must pick a binder whose view ids exist in that layout.
     */
    public SquareAdapter(List<HomeTalkInfo> data) {
        super(data);
        addItemType(2, R.layout.home_item_square_gift);
        // Arabic mirrors the talk bubbles, so the layouts of types 1 and 3 are swapped
        if (LanguageHelper.Companion.isAr()){
            addItemType(1, R.layout.home_item_square_talk_right);
            addItemType(3, R.layout.home_item_square_talk_left);
        }else {
            addItemType(1, R.layout.home_item_square_talk_left);
            addItemType(3, R.layout.home_item_square_talk_right);
        }

    }


    /**
     * Uses the avatar view's context and opens the sender's profile only for a positive send uid.
     * A uid of 0 or below does nothing.
     */
    private static void onSendAvatarClick(HomeTalkInfo item, ImageView sendAvatarView, View view) {
        if (item.getSendUid() > 0) {
            SC.get(IUserModuleSvr.class).showUserInfo(sendAvatarView.getContext(), item.getSendUid());
        }
    }

    /**
     * Same rule as the sender handler, applied to the receive uid.
     */
    private static void onReceiveAvatarClick(HomeTalkInfo item, ImageView receiveAvatarView, View view) {
        if (item.getReceiveUid() > 0) {
            SC.get(IUserModuleSvr.class).showUserInfo(receiveAvatarView.getContext(), item.getReceiveUid());
        }
    }

    /**
     * Acts only when the item has a positive room uid and isHasInRoom is true, passing that uid to
     * CommonConstant.exitRoomWithContext. Otherwise a tap on the gift row does nothing.
     */
    private static void onRoomClick(HomeTalkInfo item, LinearLayout itemLayout, View view) {
        if (item.getRoomUid() > 0 && item.isHasInRoom()) {
            CommonConstant.exitRoomWithContext(itemLayout.getContext(), item.getRoomUid());
        }
    }

    /**
     * Unlike the static handlers, this uses the adapter's mContext and has no uid check, so any
     * send uid, including 0, reaches showUserInfo.
     */
    private void showSenderInfo(HomeTalkInfo item, View view) {
        SC.get(IUserModuleSvr.class).showUserInfo(mContext, item.getSendUid());
    }

    /**
     * Binds a gift row (type 2). Every item-dependent state is set in both branches because
     * RecyclerView reuses holders, and a branch that set nothing would keep the previous item's
     * look.
     */
    private void convertGiftItem(BaseViewHolder helper, final HomeTalkInfo item) {
        LinearLayout itemLayout = helper.getView(R.id.ll_gift_item);
        TextView giftNumberView = helper.getView(R.id.tv_gift_number);

        ImageView sendAvatarView = helper.getView(R.id.iv_send_avatar);
        ImageView sendGenderIcon = helper.getView(R.id.iv_send_gender);
        TextView sendNickView = helper.getView(R.id.tv_send_nick);

        ImageView giftImage = helper.getView(R.id.iv_gift);
        TextView giftNameView = helper.getView(R.id.tv_gift_name);

        ImageView receiveAvatarView = helper.getView(R.id.iv_receive_avatar);
        ImageView receiveGenderIcon = helper.getView(R.id.iv_receive_gender);
        TextView receiveNickView = helper.getView(R.id.tv_receive_nick);
        ImageView giftGifView = helper.getView(R.id.iv_gift_anim);

        // The animated gift drawable is reloaded on every bind, whatever the item.
        ImageLoadUtils.loadDrawable(giftGifView.getContext(), R.drawable.home_gift_anim, giftGifView);
        ImageLoadUtils.loadAvatar(sendAvatarView.getContext(), item.getSendAvatar(), sendAvatarView);
        ImageLoadUtils.loadAvatar(receiveAvatarView.getContext(), item.getReceiveAvatar(), receiveAvatarView);

        sendNickView.setText(item.getSendNick());
        giftNameView.setText(item.getGiftName());
        giftNumberView.setText("x" + item.getGiftNumber());
        // A rank colour overrides the nickname colour, and an empty one restores the default
        // colour. A non-empty value must be a string Color.parseColor accepts, such as #FF8800, or
        // it throws IllegalArgumentException.
        if (TextUtils.isEmpty(item.getSendGuessRankColor())) {
            sendNickView.setTextColor(sendNickView.getContext().getResources().getColor(R.color.home_text_default));
        } else {
            sendNickView.setTextColor(Color.parseColor(item.getSendGuessRankColor()));
        }
        if (TextUtils.isEmpty(item.getReceiveGuessRankColor())) {
            receiveNickView.setTextColor(receiveNickView.getContext().getResources().getColor(R.color.home_text_default));
        } else {
            receiveNickView.setTextColor(Color.parseColor(item.getReceiveGuessRankColor()));
        }
        receiveNickView.setText(item.getReceiveNick());
        ImageLoadUtils.loadImage(giftImage.getContext(), item.getGiftUrl(), giftImage);

        // Rows with isHasInRoom true get the in-room background, which is the only case in which
        // onRoomClick acts.
        if (item.isHasInRoom()) {
            itemLayout.setBackgroundResource(R.drawable.bg_square_gift_in_room);
        } else {
            itemLayout.setBackgroundResource(R.drawable.bg_square_gift);
        }

        // Gender 1 maps to ic_gender_type_one, and any other value shows the default icon.
        if (item.getSendGender() == 1) {
            sendGenderIcon.setImageResource(R.drawable.ic_gender_type_one);
        } else {
            sendGenderIcon.setImageResource(R.drawable.ic_gender_default);
        }
        if (item.getReceiveGender() == 1) {
            receiveGenderIcon.setImageResource(R.drawable.ic_gender_type_one);
        } else {
            receiveGenderIcon.setImageResource(R.drawable.ic_gender_default);
        }

        // Listeners are replaced on each bind, so each lambda captures the item the holder
        // currently shows.
        sendAvatarView.setOnClickListener((v) -> onSendAvatarClick(item, sendAvatarView, v));
        receiveAvatarView.setOnClickListener((v) -> onReceiveAvatarClick(item, receiveAvatarView, v));
        itemLayout.setOnClickListener((v) -> onRoomClick(item, itemLayout, v));
    }

    /**
     * Binds the talk layout with _left ids. That layout is registered for type 1 normally and type
     * 3 under Arabic, and convert routes exactly those cases here, so the looked-up ids always
     * exist.
     */
    private void convertLeftItem(BaseViewHolder helper, final HomeTalkInfo item) {
        ImageView avatarView = helper.getView(R.id.iv_left_avatar);
        TextView sendNickView = helper.getView(R.id.tv_left_nick);
        LevelView levelView = helper.getView(R.id.level_left);
        TextView contentView = helper.getView(R.id.tv_left_content);

        avatarView.setOnClickListener((v) -> showSenderInfo(item, v));
        // The badge shows when either the wealth or the charm level is positive, and then both
        // levels are set. With both at 0 or below it is hidden.
        if (item.getWealthLevel() > 0 || item.getCharmLevel() > 0) {
            levelView.setVisibility(View.VISIBLE);
            levelView.setExperLevel(item.getWealthLevel());
            levelView.setCharmLevel(item.getCharmLevel());
        } else {
            levelView.setVisibility(View.GONE);
        }
        ImageLoadUtils.loadAvatar(mContext, item.getSendAvatar(), avatarView);
        sendNickView.setText(item.getSendNick());

        if (TextUtils.isEmpty(item.getSendGuessRankColor())) {
            sendNickView.setTextColor(sendNickView.getContext().getResources().getColor(R.color.home_text_default));
        } else {
            sendNickView.setTextColor(Color.parseColor(item.getSendGuessRankColor()));
        }

        // Under Arabic this left-side layout takes the right bubble background and its text
        // colour, mirroring the choice convertRightItem makes.
        if (LanguageHelper.Companion.isAr()){
            contentView.setBackgroundResource(R.drawable.bg_square_talk_right);
            contentView.setTextColor(ContextCompat.getColor(mContext, R.color.home_text_right_bubble));
        }else {
            contentView.setBackgroundResource(R.drawable.bg_square_talk_left);
            contentView.setTextColor(ContextCompat.getColor(mContext, R.color.home_text_default));
        }

        contentView.setText(item.getContent());
    }

    /**
     * Binds the layout with _right ids, used for type 3 normally and type 1 under Arabic. Its
     * bubble choice is the reverse of convertLeftItem's.
     */
    private void convertRightItem(BaseViewHolder helper, final HomeTalkInfo item) {
        ImageView sendAvatarView = helper.getView(R.id.iv_right_avatar);
        TextView sendNickView = helper.getView(R.id.tv_right_nick);
        LevelView levelView = helper.getView(R.id.level_right);
        TextView contentView = helper.getView(R.id.tv_right_content);

        // Same badge rule as the left binder: shown when either level is positive, hidden
        // otherwise.
        if (item.getWealthLevel() > 0 || item.getCharmLevel() > 0) {
            levelView.setVisibility(View.VISIBLE);
            levelView.setExperLevel(item.getWealthLevel());
            levelView.setCharmLevel(item.getCharmLevel());
        } else {
            levelView.setVisibility(View.GONE);
        }

        ImageLoadUtils.loadAvatar(mContext, item.getSendAvatar(), sendAvatarView);
        sendNickView.setText(item.getSendNick());

        if (TextUtils.isEmpty(item.getSendGuessRankColor())) {
            sendNickView.setTextColor(sendNickView.getContext().getResources().getColor(R.color.home_text_default));
        } else {
            sendNickView.setTextColor(Color.parseColor(item.getSendGuessRankColor()));
        }

        if (LanguageHelper.Companion.isAr()){
            contentView.setBackgroundResource(R.drawable.bg_square_talk_left);
            contentView.setTextColor(ContextCompat.getColor(mContext, R.color.home_text_default));
        }else {
            contentView.setBackgroundResource(R.drawable.bg_square_talk_right);
            contentView.setTextColor(ContextCompat.getColor(mContext, R.color.home_text_right_bubble));
        }
        contentView.setText(item.getContent());
    }

    /**
     * Skips null items, then dispatches on item type. Under Arabic, types 1 and 3 swap binders to
     * match the layouts swapped in the constructor. A type other than 1, 2 or 3 matches no case
     * and binds nothing.
     */
    @Override
    protected void convert(BaseViewHolder helper, final HomeTalkInfo item) {
        if (item == null) return;

        switch (item.getItemType()) {
            case 2:
                convertGiftItem(helper, item);
                break;

            case 1:
                if (LanguageHelper.Companion.isAr()){
                    convertRightItem(helper, item);
                }else {
                    convertLeftItem(helper, item);
                }
                break;

            case 3:
                if (LanguageHelper.Companion.isAr()){
                    convertLeftItem(helper, item);
                }else {
                    convertRightItem(helper, item);
                }
                break;
        }
    }

}
