/*
 * Shows a tip as a centered item. The attachment type only gates the bind. The text shown is the
 * message's own content, not a field of the attachment.
 */
package com.netease.nim.uikit.session.viewholder;

import android.widget.TextView;

import com.base.core.im.custom.bean.TipMsgAttachment;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class MsgViewHolderTipMsg extends MsgViewHolderBase {

    public MsgViewHolderTipMsg(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    private TextView mTvMsgBody;
    @Override
    protected boolean isMiddleItem() {
        return true;
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_tip_msg;
    }

    @Override
    protected void inflateContentView() {
        mTvMsgBody = findViewById(R.id.nim_message_item_text_body);
    }

    @Override
    protected void bindContentView() {
        // Any exception thrown while binding is caught and its trace printed, so a failed bind
        // leaves the text unchanged instead of crashing.
        try {
            if (message.getAttachment() instanceof TipMsgAttachment) {
                mTvMsgBody.setText(message.getContent());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
