package com.netease.nim.uikit.session.viewholder.robot;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

/**
 * Column that holds the parts of a robot message.
 */
public class RobotContentLinearLayout extends LinearLayout {

    public RobotContentLinearLayout(Context context) {
        super(context);
    }

    public RobotContentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
