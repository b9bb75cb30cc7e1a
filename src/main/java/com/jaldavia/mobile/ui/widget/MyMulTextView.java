package com.jaldavia.mobile.ui.widget;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.base.core.user.bean.ColorTextItem;

/**
 * Text that can show a coloured-name effect: one colour, or a gradient over several colours
 * (left to right, or top to bottom when showColorDirect is 1).
 */
public class MyMulTextView extends AppCompatTextView {

    private int[] mColors;
    private boolean mVertical;

    public MyMulTextView(Context context) {
        super(context);
    }

    public MyMulTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyMulTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setEffect(ColorTextItem effect) {
        mColors = effect == null ? null : effect.getColors();
        mVertical = effect != null && effect.getShowColorDirect() == 1;
        applyEffect();
    }

    /** The same effect from a dress-up item's colour fields (showType and showColorType are not used in drawing). */
    public void applyColorStyle(int showType, int showColorType, int showColorDirect, int[] colors) {
        mColors = colors;
        mVertical = showColorDirect == 1;
        applyEffect();
    }

    public void resetEffect() {
        mColors = null;
        getPaint().setShader(null);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyEffect();
    }

    private void applyEffect() {
        int[] colors = mColors;
        if (colors == null) {
            getPaint().setShader(null);
        } else if (colors.length == 1) {
            getPaint().setShader(null);
            setTextColor(colors[0]);
        } else if (getWidth() > 0) {
            boolean vertical = mVertical;
            Shader shader = new LinearGradient(0, 0, vertical ? 0 : getWidth(), vertical ? getHeight() : 0,
                    colors, null, Shader.TileMode.CLAMP);
            getPaint().setShader(shader);
        }
        invalidate();
    }
}
