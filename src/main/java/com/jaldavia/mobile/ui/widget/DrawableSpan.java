/*
 * An ImageSpan that can draw a supplied BitmapDrawable at a fixed size, centred vertically in its
 * line. When first asked for its drawable, it uses reflection to put the bitmap into ImageSpan's
 * private drawable field and then resets the TextView's text so it is laid out again. getSize and
 * draw both go through getDrawable, so the width and height set at construction control both the
 * reserved space and the drawing.
 */
package com.jaldavia.mobile.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

public class DrawableSpan extends ImageSpan {

    /**
     * Held weakly so the span does not keep the TextView alive; if it has been collected, the
     * bitmap is never applied.
     */
    private WeakReference<TextView> textViewRef;
    private boolean applied;
    private BitmapDrawable bitmapDrawable;
    /**
     * -1 means use the drawable's own width or height.
     */
    private int drawWidth = -1;
    private int drawHeight = -1;

    public DrawableSpan(Context context, @DrawableRes int resourceId) {
        super(context, resourceId);
    }

    /**
     * Passing resource id 0 to the superclass means the drawable has to come from bitmapDrawable.
     */
    public DrawableSpan(Context context, BitmapDrawable bd, TextView textView, int drawWidth, int drawHeight) {
        super(context, 0);
        bitmapDrawable = bd;
        textViewRef = new WeakReference<>(textView);
        this.drawWidth = drawWidth;
        this.drawHeight = drawHeight;
    }

    /**
     * If the TextView has been collected nothing is changed and applied stays false, so the next
     * getDrawable call tries again.
     */
    private void applyBitmapDrawable() {
        if (textViewRef.get() != null) {
            // 在这里将我们的用作图片的bitmap对装进需要的Drawable中，并且drawable的大小在这里决定.
            bitmapDrawable.setBounds(0, 0, drawWidth == -1 ? bitmapDrawable.getIntrinsicWidth() : getDrawWidth(), drawHeight == -1 ? bitmapDrawable.getIntrinsicHeight() : getDrawHeight());

            try {
                // Setting ImageSpan's mDrawable makes super.getDrawable() return the bitmap.
                Field field = ImageSpan.class.getDeclaredField("mDrawable");
                field.setAccessible(true);
                field.set(this, bitmapDrawable);

                // Clearing DynamicDrawableSpan's cached reference stops it from handing back an
                // earlier drawable.
                field = DynamicDrawableSpan.class.getDeclaredField("mDrawableRef");
                field.setAccessible(true);
                field.set(this, null);

                // Marked before setText, because setText leads back into getDrawable and the
                // applied check stops it from running again.
                applied = true;

                //重新设置内容，这样才能触发TextView的reDraw方法.否则不会出现图片
                textViewRef.get().setText(textViewRef.get().getText());

            } catch (NoSuchFieldException | IllegalAccessException e) {// 使用反射装载mDrawable对象，mDrawable便是我们将要求加载的图形，替代为我们自己的bitmap图形
                // If either field is missing, applied stays false and the bitmap is not shown.
                e.printStackTrace();
            }
        }
    }

    public int getDrawHeight() {
        return drawHeight;
    }

    public int getDrawWidth() {
        return drawWidth;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        if (b != null) {
            canvas.save();
            // Centres the drawable between top and bottom; for example top 0, bottom 60 and a
            // drawable height of 40 give a translation of 10.
            int transY = (bottom - top - b.getBounds().bottom) / 2 + top;
            canvas.translate(x, transY);//要在画布上画上此图，得给定图形的描绘原点。
            b.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public Drawable getDrawable() {
        // Applying the bitmap is put off until the span is first measured or drawn.
        if (!applied && bitmapDrawable != null) applyBitmapDrawable();

        Drawable drawable = super.getDrawable();
        if (drawable != null) {
            // The bounds are reset on every call, so a fixed size always overrides the drawable's
            // intrinsic size.
            drawable.setBounds(0, 0, drawWidth == -1 ? drawable.getIntrinsicWidth() : getDrawWidth(), drawHeight == -1 ? drawable.getIntrinsicHeight() : getDrawHeight());
        }
        return drawable;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            Rect rect = drawable.getBounds();
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = rect.bottom - rect.top;

                // The line metrics are centred on the drawable but shifted up by a quarter of the
                // font height; for example a drawable height of 40 and a font height of 32 give an
                // ascent of -28 and a descent of 12.
                int centerY = drHeight / 2;
                int fontRadius = fontHeight / 4;
                fm.ascent = -(centerY + fontRadius);
                fm.descent = centerY - fontRadius;
                fm.top = fm.ascent;
                fm.bottom = centerY - fontRadius;
            }
            // The bounds start at 0, so right is the drawable's width and the horizontal space the
            // span reserves.
            return rect.right;
        }
        // With no drawable, the span takes no width and leaves the font metrics unchanged.
        return 0;
    }
}
