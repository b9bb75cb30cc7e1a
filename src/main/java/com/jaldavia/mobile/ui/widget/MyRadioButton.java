/*
 * A RadioButton whose compound drawables all get one square size from XML instead of their
 * intrinsic size. The constructor reads the size, a top offset and up to four drawables, and then
 * goes through the overridden setCompoundDrawablesWithIntrinsicBounds, which resizes the drawables
 * before handing them on.
 */
package com.jaldavia.mobile.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.jaldavia.app.R;

/**
 * Description: 自定义的单选按钮，可支持调整上下左右四个方向的图标尺寸
 */
@SuppressLint("AppCompatCustomView")
public class MyRadioButton extends RadioButton {

    private int drawablePadding;
    private int drawableTop;
    /**
     * Stays 0 when the size attribute is absent, which gives every drawable empty bounds.
     */
    private int drawableSize;

    public MyRadioButton(Context context) {
        this(context, null, 0);
    }

    public MyRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.C3);
        drawablePadding = typedArray.getDimensionPixelSize(R.styleable.I3, 0);
        drawableTop = typedArray.getDimensionPixelSize(R.styleable.J3, 0);
        int size = typedArray.getIndexCount();
        Drawable left = null;
        Drawable top = null;
        Drawable right = null;
        Drawable bottom = null;
        // Only the attributes actually present are visited, so a missing direction leaves that
        // drawable null.
        for (int i = 0; i < size; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.F3) {
                // The default of 50 is used only when the attribute is present but cannot be
                // resolved.
                drawableSize = typedArray.getDimensionPixelSize(R.styleable.F3, 50);
            } else if (attr == R.styleable.H3) {
                top = typedArray.getDrawable(attr);
            } else if (attr == R.styleable.D3) {
                bottom = typedArray.getDrawable(attr);
            } else if (attr == R.styleable.E3) {
                right = typedArray.getDrawable(attr);
            } else if (attr == R.styleable.G3) {
                left = typedArray.getDrawable(attr);
            }
        }

        typedArray.recycle();

        // Goes through the override below, so the intrinsic sizes are replaced by drawableSize.
        setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // Every side gets the same square shifted down by drawableTop; for example drawableTop 4
        // and drawableSize 48 give bounds of (0, 4, 48, 52).
        if (left != null) {
            left.setBounds(0, drawableTop, drawableSize, drawableTop + drawableSize);
        }
        if (right != null) {
            right.setBounds(0, drawableTop, drawableSize, drawableTop + drawableSize);
        }
        if (top != null) {
            top.setBounds(0, drawableTop, drawableSize, drawableTop + drawableSize);
        }
        if (bottom != null) {
            bottom.setBounds(0, drawableTop, drawableSize, drawableTop + drawableSize);
        }
        // setCompoundDrawables keeps the bounds set above, while the superclass's intrinsic-bounds
        // version would reset them.
        setCompoundDrawables(left, top, right, bottom);
    }
}
