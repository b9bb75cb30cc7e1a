/*
 * Shows a notification as a centered item whose text is the msg() value of a
 * SingleLangNotifyMsgAttachment. The TextView found in inflateContentView is what bindContentView
 * writes to, so inflation must come first.
 */
package com.netease.nim.uikit.session.viewholder;

import android.widget.TextView;

import com.base.core.im.custom.bean.SingleLangNotifyMsgAttachment;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public class MsgViewHolderSingleLangNotifyMsg extends MsgViewHolderBase {

    public MsgViewHolderSingleLangNotifyMsg(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    private TextView mTvContent;

    /**
     * Returning true marks this message as a middle item rather than a left or right bubble.
     */
    @Override
    protected boolean isMiddleItem() {
        return true;
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_single_lang_notify_msg;
    }

    @Override
    protected void inflateContentView() {
        mTvContent = findViewById(R.id.nim_message_item_text_body);
    }

    @Override
    protected void bindContentView() {
        MsgAttachment attachment = message.getAttachment();
        // For any other attachment type the text view is left as it was, without being cleared.
        if (attachment instanceof SingleLangNotifyMsgAttachment) {
            SingleLangNotifyMsgAttachment notifyMsgAttachment = (SingleLangNotifyMsgAttachment) attachment;
            String msg = notifyMsgAttachment.msg();
            mTvContent.setText(msg);
        }
    }
}
