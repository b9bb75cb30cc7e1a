/*
 * Badge view for an SVIP level. setLevel shows the given info, or "SVIP" plus the level when info
 * is empty, on a new pill-shaped background whose colour comes from LEVEL_COLORS by level. The
 * constructor fixes centred, white, single-line text with 4dp padding on each side.
 */
package com.jaldavia.mobile.ui.svip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The SVIP badge: the level's name (or "SVIP" and the number when it has none) on a rounded
 * background whose colour deepens with the level.
 */
public class SvipLabelView extends AppCompatTextView {

    /**
     * Seven colours, one per level from 1 to 7 in order.
     */
    private static final int[] LEVEL_COLORS = {
            0xFF8FA3BF, 0xFF5B9BF0, 0xFF7A5BF0, 0xFFB04AE0, 0xFFE0468E, 0xFFF08A24, 0xFFE6B422
    };

    public SvipLabelView(Context context) {
        this(context, null);
    }

    public SvipLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setSingleLine();
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
    }

    public void setLevel(int level, String info) {
        setText(TextUtils.isEmpty(info) ? "SVIP" + level : info);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(100);
        // The level is clamped into the table: level 1, 0 or anything lower uses the first colour,
        // and 9 uses the seventh.
        int index = Math.max(0, Math.min(level - 1, LEVEL_COLORS.length - 1));
        background.setColor(LEVEL_COLORS[index]);
        setBackground(background);
    }

    public void showLevel(int level, String info) {
        setLevel(level, info);
    }
}
