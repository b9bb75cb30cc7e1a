/*
 * A SeekBar that shows progress but ignores touch. Its progress changes only through code.
 */
package com.jaldavia.gift.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

public class MedalSeekBar extends AppCompatSeekBar {
    public MedalSeekBar(@NonNull Context context) {
        super(context);
    }

    public MedalSeekBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MedalSeekBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns false without calling super, so the touch is not consumed and the thumb never moves
     * when dragged.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
