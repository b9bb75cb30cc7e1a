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

    private ColorTextItem mEffect;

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
        mEffect = effect;
        applyEffect();
    }

    public void resetEffect() {
        mEffect = null;
        getPaint().setShader(null);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyEffect();
    }

    private void applyEffect() {
        int[] colors = mEffect == null ? null : mEffect.getColors();
        if (colors == null) {
            getPaint().setShader(null);
        } else if (colors.length == 1) {
            getPaint().setShader(null);
            setTextColor(colors[0]);
        } else if (getWidth() > 0) {
            boolean vertical = mEffect.getShowColorDirect() == 1;
            Shader shader = new LinearGradient(0, 0, vertical ? 0 : getWidth(), vertical ? getHeight() : 0,
                    colors, null, Shader.TileMode.CLAMP);
            getPaint().setShader(shader);
        }
        invalidate();
    }
}
