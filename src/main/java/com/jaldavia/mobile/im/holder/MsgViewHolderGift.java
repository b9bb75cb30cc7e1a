package com.jaldavia.mobile.im.holder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.core.im.custom.bean.nim.NimGiftAttachment;
import com.jaldavia.app.R;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;

/**
 * 礼物
 */
public class MsgViewHolderGift extends MsgViewHolderBase {

    private LinearLayout giftRoot;
    private View intimateBg;
    private ImageView avatar;
    private TextView number;
    private TextView giftName;

    /**
     * The holder shows gift messages in a chat list. inflateContentView looks up the views, and
     * bindContentView fills them from the message's gift attachment: the image, a count such as
     * X3, and the gift name in a fixed blue.
     */
    public MsgViewHolderGift(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.O0;
    }

    @Override
    protected void inflateContentView() {
        // Runs before bindContentView, which relies on these fields.
        avatar = (ImageView) findViewById(R.id.e);
        number = (TextView) findViewById(R.id.j2);
        giftName = (TextView) findViewById(R.id.i2);
        giftRoot = (LinearLayout) findViewById(R.id.X2);
        intimateBg = (View) findViewById(R.id.t2);
    }

    @Override
    protected void bindContentView() {
        // The message's attachment must be a NimGiftAttachment, or the cast throws.
        NimGiftAttachment giftAttachment = (NimGiftAttachment) message.getAttachment();
        // Visibility is set on every bind so a reused holder does not keep an earlier state.
        giftRoot.setVisibility(View.VISIBLE);
        intimateBg.setVisibility(View.GONE);
        // Uses the picture URL when it is present and falls back to the gift URL when it is null
        // or empty.
        if (!TextUtils.isEmpty(giftAttachment.getGiftReceiveInfo().getPicUrl())) {
            ImageLoadUtils.loadImage(avatar.getContext(), giftAttachment.getGiftReceiveInfo().getPicUrl(), avatar);
        } else {
            ImageLoadUtils.loadImage(avatar.getContext(), giftAttachment.getGiftReceiveInfo().getGiftUrl(), avatar);
        }
        // A gift count of 5 is shown as X5.
        number.setText("X" + giftAttachment.getGiftReceiveInfo().getGiftNum());
        giftName.setText(giftAttachment.getGiftReceiveInfo().getGiftName());
        giftName.setTextColor(Color.parseColor("#2D71FA"));
    }

}
