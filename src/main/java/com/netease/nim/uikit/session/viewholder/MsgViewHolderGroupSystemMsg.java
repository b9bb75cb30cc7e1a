/*
 * Shows a group system message as a middle item. The attachment's message map is looked up under
 * the string from common_language_default, and the value is shown only when it is a String.
 */
package com.netease.nim.uikit.session.viewholder;

import android.widget.TextView;

import com.base.core.R;
import com.base.core.im.custom.bean.GroupSystemMsgAttachment;
import com.base.core.utils.ResUtils;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public class MsgViewHolderGroupSystemMsg extends MsgViewHolderBase {
    private TextView mTvMsgBody;

    public MsgViewHolderGroupSystemMsg(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        // The layout and view id come from the uikit R, while the lookup string comes from
        // com.base.core.R.
        return com.netease.nim.uikit.R.layout.nim_message_item_group_system_msg;
    }

    @Override
    protected boolean isMiddleItem() {
        // Always true, so every group system message is laid out as a middle item.
        return true;
    }

    @Override
    protected void inflateContentView() {
        mTvMsgBody = (TextView) findViewById(com.netease.nim.uikit.R.id.nim_message_item_text_body);
    }

    @Override
    protected void bindContentView() {
        // Any failure while reading the attachment is printed and swallowed, and the text is
        // cleared.
        try {
            MsgAttachment attachment = message.getAttachment();
            if (attachment instanceof GroupSystemMsgAttachment) {
                GroupSystemMsgAttachment groupSystemMsgAttachment = (GroupSystemMsgAttachment) attachment;
                // A missing key or a non-String value skips setText, leaving the text from any
                // earlier bind.
                Object object = groupSystemMsgAttachment.getMsg().get(ResUtils.getString(R.string.common_language_default));
                if (object instanceof String) {
                    if (mTvMsgBody != null) {
                        mTvMsgBody.setText((String) object);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (mTvMsgBody != null) {
                mTvMsgBody.setText("");
            }
        }

    }
}
