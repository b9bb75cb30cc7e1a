package com.netease.nim.uikit.session.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Emoticon panel of the chat input: it tells its listener which emoji or sticker was picked.
 */
public class EmoticonPickerView extends LinearLayout {

    private IEmoticonSelectedListener listener;
    private boolean withSticker;

    public EmoticonPickerView(Context context) {
        super(context);
    }

    public EmoticonPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWithSticker(boolean withSticker) {
        this.withSticker = withSticker;
    }

    public void setListener(IEmoticonSelectedListener listener) {
        this.listener = listener;
    }

    /** Shows the panel for the listener. */
    public void show(IEmoticonSelectedListener listener) {
        setListener(listener);
        setVisibility(VISIBLE);
    }

    /** Drops the pending posts of the panel. */
    public void removeHandlerCallback() {
        removeCallbacks(null);
    }
}
