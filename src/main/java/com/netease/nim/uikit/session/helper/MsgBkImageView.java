/*
 * An image view with the two standard constructors, for code and layout inflation, adding no
 * behaviour to AppCompatImageView.
 */
package com.netease.nim.uikit.session.helper;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Background picture of the message list.
 */
public class MsgBkImageView extends AppCompatImageView {

    public MsgBkImageView(Context context) {
        super(context);
    }

    public MsgBkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
