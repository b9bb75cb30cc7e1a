/*
 * Draws a coloured outline behind the view's normal text. Each draw copies size, typeface, flags
 * and alpha from the view's own paint into a reusable stroke paint. It draws the text once as a
 * 2dp stroke, then lets the superclass paint the filled text on top.
 */
package com.jaldavia.gift.doubles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.dalvenix.core.util.DensityUtil;

//  自定义TextView实现文字描边
public class StrokeTextView extends AppCompatTextView {

    /**
     * Created on the first draw and reused; its properties are refreshed from the view's paint on
     * every draw, so later changes to text size or typeface are followed.
     */
    private TextPaint textPaint;

    public StrokeTextView(Context context) {
        super(context);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onDraw(Canvas canvas) {
        //描边属性设置
        if (textPaint == null) {
            textPaint = new TextPaint();
        }
        //获取TextView的画笔
        Paint textViewPaint = getPaint();
        //描边宽度
        int strokeWidth = DensityUtil.a(getContext(), 2.0F);
        //相关属性和TextView的画笔一致
        textPaint.setTextSize(textViewPaint.getTextSize());
        textPaint.setTypeface(textViewPaint.getTypeface());
        textPaint.setFlags(textViewPaint.getFlags());
        textPaint.setAlpha(textViewPaint.getAlpha());
        //描边属性
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(Color.parseColor("#FF00A2"));
        textPaint.setStrokeWidth(strokeWidth);
        String text = getText().toString();
        int gravity = getGravity();
        // x depends on gravity: LEFT draws at 0, RIGHT at width minus text width, anything else
        // centres, e.g. width 300 and text 100 wide gives x 100.
        if ((gravity & Gravity.LEFT) == Gravity.LEFT) {
            canvas.drawText(text, 0, getBaseline(), textPaint);
        } else if ((gravity & Gravity.RIGHT) == Gravity.RIGHT) {
            canvas.drawText(text, getWidth() - textPaint.measureText(text), getBaseline(), textPaint);
        } else {
            canvas.drawText(text, (getWidth() - textPaint.measureText(text)) / 2, getBaseline(), textPaint);
        }

        // Runs after the stroke so the fill covers the inner half of the outline, leaving only the
        // outer edge visible.
        super.onDraw(canvas);
    }
}
