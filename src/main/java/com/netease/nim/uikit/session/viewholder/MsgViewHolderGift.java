/*
 * Binds a gift message. A live message shows the gift image, count and name, while a deleted
 * message hides the gift block and shows a tip text instead. isMiddleItem uses the same deleted
 * check, so only deleted gifts are laid out as middle items.
 */
package com.netease.nim.uikit.session.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.base.core.BaseApp;
import com.base.core.im.custom.bean.nim.NimGiftAttachment;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class MsgViewHolderGift extends MsgViewHolderBase {

    private ImageView avatar;
    private TextView giftName;
    private TextView number;
    private LinearLayout giftRoot;
    private TextView tipText;

    public MsgViewHolderGift(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_msg_view_holder_gift;
    }

    @Override
    protected void inflateContentView() {
        avatar = findViewById(R.id.avatar);
        number = findViewById(R.id.gift_number);
        giftName = findViewById(R.id.gift_name);
        giftRoot = findViewById(R.id.layout_container);
        tipText = findViewById(R.id.gift_tip_text);
    }

    @Override
    protected void bindContentView() {
        if (!isDeletedMsg()) {
            // The cast assumes that a message which is not deleted always carries a
            // NimGiftAttachment.
            NimGiftAttachment attachment = (NimGiftAttachment) message.getAttachment();
            giftRoot.setVisibility(View.VISIBLE);
            tipText.setVisibility(View.GONE);
            // The gift picture is used first, and the gift URL only when the picture is null or
            // empty.
            if (TextUtils.isEmpty(attachment.getGiftReceiveInfo().getGiftPic())) {
                ImageLoadUtils.loadDefaultImage(avatar.getContext(), attachment.getGiftReceiveInfo().getGiftUrl(), avatar);
            } else {
                ImageLoadUtils.loadDefaultImage(avatar.getContext(), attachment.getGiftReceiveInfo().getGiftPic(), avatar);
            }
            // Example: a gift count of 3 shows as "X3".
            number.setText("X" + attachment.getGiftReceiveInfo().getGiftNum());
            giftName.setText(attachment.getGiftReceiveInfo().getGiftName());
            // The name colour is set from the application context on every bind.
            giftName.setTextColor(ContextCompat.getColor(BaseApp.gContext, R.color.color_theme));
        } else {
            tipText.setVisibility(View.VISIBLE);
            giftRoot.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean isMiddleItem() {
        return isDeletedMsg();
    }
}
