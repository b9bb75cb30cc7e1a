/*
 * Bubble view variant holding a TextView for its content, reached through getContentTextView; each
 * constructor only forwards to the matching LeBubbleView constructor, and none assigns
 * contentTextView.
 */
package com.jaldavia.mobile.ui.widget.bubble;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class LeBubbleTextView extends LeBubbleView implements Runnable {
    private TextView contentTextView;

    public TextView getContentTextView() {
        return this.contentTextView;
    }

    public LeBubbleTextView(Context context) {
        super(context);
    }

    public LeBubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LeBubbleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
