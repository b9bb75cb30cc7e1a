/*
 * Image span that draws its drawable centred vertically between the line's top and bottom instead
 * of on the baseline; sizing is left to ImageSpan.
 */
package com.jaldavia.mobile.ui.me.user.modify;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;

public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Drawable drawable) {
        super(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
    }

    @Override
    public void draw(Canvas canvas,
                     CharSequence text,
                     int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        // E.g. top 0, bottom 60 and drawable height 40 give 10; restore afterwards undoes the
        // translate for the rest of the text.
        int transY = (bottom - top - drawable.getBounds().height()) / 2 + top;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
