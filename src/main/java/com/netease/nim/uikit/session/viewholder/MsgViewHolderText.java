/*
 * Row for text messages and for any message without a registered row kind: the content is shown
 * with its emoji tags replaced by emoji.
 */
package com.netease.nim.uikit.session.viewholder;

import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.emoji.MoonUtil;

/**
 * A text message (and any message without a registered row kind): its text, emoji shown.
 */
public class MsgViewHolderText extends MsgViewHolderBase {

    private TextView bodyTextView;

    public MsgViewHolderText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_text;
    }

    @Override
    protected void inflateContentView() {
        bodyTextView = findViewById(R.id.nim_message_item_text_body);
    }

    @Override
    protected void bindContentView() {
        // Scale 1 draws each emoji at the text's own size; the -1 align is not read by MoonUtil.
        MoonUtil.identifyRecentVHFaceExpressionAndTags(context, bodyTextView, message.getContent(), -1, 1f);
    }
}
