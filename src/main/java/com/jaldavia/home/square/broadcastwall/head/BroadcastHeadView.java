/*
 * Renders the header card of the broadcast wall from a BroadcastBean: sender and receiver avatars,
 * nicknames and gender icons, plus the gift image, name and count. bindData fills the views and
 * stores the bean. The two user click areas read that stored bean to open a profile through
 * IUserModuleSvr, so taps do nothing until a head bean has been bound. The presenter and layout id
 * go to the MVP base class through createPresenter and getContentViewId.
 */
package com.jaldavia.home.square.broadcastwall.head;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.base.core.im.custom.bean.message.BroadcastBean;
import com.jaldavia.core.service.SC;
import com.jaldavia.home.R;
import com.jaldavia.mobile.user.api.IUserModuleSvr;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.ui.mvp.MVPBaseFrameLayout;

public class BroadcastHeadView extends MVPBaseFrameLayout<IHeadView, BroadcastHeadPresenter> implements IHeadView {

    ImageView sendAvatarView;
    ImageView sendGenderIcon;
    TextView sendNickView;
    ImageView giftImage;
    TextView giftNameView;
    TextView giftNumberView;
    ImageView receiveAvatarView;
    ImageView receiveGenderIcon;
    TextView receiveNickView;
    ConstraintLayout rootLayout;
    /**
     * Last bean accepted by bindData. It is null until then, and both show*Info methods check it
     * before reading a uid.
     */
    private BroadcastBean broadcastBean;

    public BroadcastHeadView(@NonNull Context context) {
        super(context);
        initViews();
    }

    /**
     * Runs in the constructor after super(context), because findViewById can only return children
     * already attached to this layout.
     */
    private void initViews() {
        sendAvatarView = findViewById(R.id.iv_send_avatar);
        sendGenderIcon = findViewById(R.id.iv_send_gender);
        sendNickView = findViewById(R.id.tv_send_nick);
        giftImage = findViewById(R.id.iv_gift);
        giftNameView = findViewById(R.id.tv_gift_name);
        giftNumberView = findViewById(R.id.tv_gift_number);
        receiveAvatarView = findViewById(R.id.iv_receive_avatar);
        receiveGenderIcon = findViewById(R.id.iv_receive_gender);
        receiveNickView = findViewById(R.id.tv_receive_nick);
        rootLayout = findViewById(R.id.cl_head_content);
    }

    protected void onDetach() {

    }

    @Override
    protected void initListeners() {
        findViewById(R.id.view_send_user).setOnClickListener(this::onSenderClick);
        findViewById(R.id.view_receive_user).setOnClickListener(this::onReceiverClick);
    }

    private void onSenderClick(View view) {
        showSenderInfo();
    }

    private void onReceiverClick(View view) {
        showReceiverInfo();
    }

    @Override
    public void onDestroy() {

    }

    @NonNull
    @Override
    protected BroadcastHeadPresenter createPresenter() {
        return new BroadcastHeadPresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.home_view_broadcast_head;
    }

    /**
     * Opens the receiver's profile only when a bean is bound and its receive uid is positive. A
     * uid of 0 or below is ignored.
     */
    public void showReceiverInfo() {
        if (broadcastBean != null && broadcastBean.getReceiveUid() > 0) {
            SC.get(IUserModuleSvr.class).showUserInfo(getContext(), broadcastBean.getReceiveUid());
        }
    }

    public void showSenderInfo() {
        if (broadcastBean != null && broadcastBean.getSendUid() > 0) {
            SC.get(IUserModuleSvr.class).showUserInfo(getContext(), broadcastBean.getSendUid());
        }
    }

    /**
     * Only beans whose isHead() is true are applied. Any other bean leaves every view and the
     * stored bean untouched, so taps still open the previous head's users. The argument must not
     * be null, since isHead() is called on it first.
     */
    public void bindData(BroadcastBean broadcastBean) {
        if (broadcastBean.isHead()) {
            this.broadcastBean = broadcastBean;
            rootLayout.setVisibility(VISIBLE);
            ImageLoadUtils.loadAvatar(getContext(), broadcastBean.getSendAvatar(), sendAvatarView);
            ImageLoadUtils.loadAvatar(getContext(), broadcastBean.getReceiveAvatar(), receiveAvatarView);
            sendNickView.setText(broadcastBean.getSendNick());
            // An empty or null gift name hides the view instead of leaving the previous name
            // showing.
            if (TextUtils.isEmpty(broadcastBean.getGiftName())) {
                giftNameView.setVisibility(GONE);
            } else {
                giftNameView.setVisibility(VISIBLE);
                giftNameView.setText(broadcastBean.getGiftName());
            }
            receiveNickView.setText(broadcastBean.getReceiveNick());
            ImageLoadUtils.loadImage(getContext(), broadcastBean.getGiftUrl(), giftImage);
            // Gender 1 gets ic_gender_type_one, and every other value, including 0, gets the
            // default icon. Both branches set an image, so rebinding never keeps the old icon.
            if (broadcastBean.getSendGender() == 1) {
                sendGenderIcon.setImageResource(R.drawable.ic_gender_type_one);
            } else {
                sendGenderIcon.setImageResource(R.drawable.ic_gender_default);
            }
            if (broadcastBean.getReceiveGender() == 1) {
                receiveGenderIcon.setImageResource(R.drawable.ic_gender_type_one);
            } else {
                receiveGenderIcon.setImageResource(R.drawable.ic_gender_default);
            }
            // The count is prefixed with x, so a gift number of 5 shows as x5.
            giftNumberView.setText("x" + broadcastBean.getGiftNumber());
        }
    }
}
