package com.jaldavia.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * The level display (charm, experience and SVIP) under the name the layouts and lists use.
 */
public class LevelView extends BaseLevelView {

    public LevelView(Context context) {
        super(context);
    }

    public LevelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
