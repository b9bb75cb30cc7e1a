/*
 * Draws a fixed A–Z column and turns the finger position into a letter index. onTouchEvent stores
 * the y coordinate and a touching flag. The first touch calls requestLayout so onMeasure widens
 * the view by the bubble size, the margin and a big letter width, while later moves only redraw.
 * onDraw maps y to a row using the itemHeight set in onMeasure, circles that row and reports each
 * new row to the ISideBarSelectCallBack. Lifting or cancelling reports -1 and shrinks the view
 * back.
 */
package com.jaldavia.user.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.jaldavia.user.R;
import com.dalvenix.core.log.L;

public class SideBar extends AppCompatTextView {

    /**
     * May be null. onDraw checks for null but resetSelection does not; it relies on selectedIndex
     * leaving -1 only when a callback was set.
     */
    private ISideBarSelectCallBack selectCallBack;

    /**
     * 当前选中的下标
     */
    private int selectedIndex = -1;
    /**
     * 字母列表
     */
    private String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    /**
     * 画笔
     */
    private Paint letterPaint;
    /**
     * Used only to measure "W" for the expanded width; indicatorPaint fills the circle behind the
     * selected letter.
     */
    private Paint bigLetterPaint;
    private Paint indicatorPaint;
    /**
     * 触碰y的坐标
     */
    private float touchY;
    /**
     * 是否获取到触碰
     */
    private boolean touching = false;

    /**
     * 字母高度
     */
    private float itemHeight;

    /**
     * 放大圆圈的尺寸
     */
    private float bubbleSize = dpToPx(100);

    /**
     * 放大圆圈与text的比例，默认为1.0f
     */
    private float textScale = 1.0f;
    /**
     * 放大圆圈与左侧索引的距离
     */
    private int bubbleMargin = dpToPx(50);

    /**
     * Width of "W" in letterPaint; onMeasure uses it as the content width while not touching.
     */
    private float defaultLetterWidth;
    private int indicatorColor;
    private int letterColor;
    /**
     * 选中字母颜色
     */
    private int selectedLetterColor;
    private float textSize;


    /**
     * Splits the height minus the bottom padding evenly: 520 px with no padding gives 20 px per
     * letter. Top padding is not subtracted.
     */
    private void updateItemHeight(int specH) {
        int paddingBottom = getPaddingBottom();
        itemHeight = (specH - paddingBottom) * 1f / letters.length;
        L.a("SideBar", "itemH:" + itemHeight + " height:" + specH + " letterCount:" + letters.length + " paddingBottom:" + paddingBottom);
    }

    /**
     * Rounds to nearest: 50 dp at density 2.625 is 131.25, plus 0.5 is 131.75, cast to 131. Field
     * initializers call this, which works because they run after the super constructor has set the
     * context.
     */
    private int dpToPx(int dpi) {
        return (int) (dpi * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public SideBar(Context context) {
        super(context);
        initAttributes(null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    /**
     * Without attrs the three colors keep the int default 0, which is Color.TRANSPARENT, and only
     * textSize gets its default of three times the view's text size.
     */
    private void initAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ty = getContext().obtainStyledAttributes(attrs, R.styleable.V2);
            // bubbleSize and bubbleMargin are read as plain integers, not dimensions, so values
            // are used as given; the dp fallbacks apply only when the attribute is absent.
            bubbleSize = ty.getInteger(R.styleable.W2, dpToPx(100));
            textScale = ty.getFloat(R.styleable.Y2, 1.0f);
            textSize = ty.getDimension(R.styleable.c3, getTextSize() * 3);
            letterColor = ty.getColor(R.styleable.a3, Color.TRANSPARENT);
            selectedLetterColor = ty.getColor(R.styleable.b3, Color.TRANSPARENT);
            indicatorColor = ty.getColor(R.styleable.X2, Color.TRANSPARENT);
            bubbleMargin = ty.getInteger(R.styleable.Z2, dpToPx(50));
            ty.recycle();
        } else {
            textSize = getTextSize() * 3;
        }

        letterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        letterPaint.setColor(getCurrentTextColor());
        letterPaint.setTextSize(getTextSize());
        letterPaint.setTextAlign(Paint.Align.CENTER);
        // This second setTextSize replaces the one above, so letters are drawn at textSize.
        letterPaint.setTextSize(textSize);

        // The color is set twice; indicatorColor, applied last, is the circle's color.
        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indicatorPaint.setColor(getCurrentTextColor());
        indicatorPaint.setTextSize(getTextSize());
        indicatorPaint.setTextAlign(Paint.Align.CENTER);
        //indicator_color
        indicatorPaint.setColor(indicatorColor);

        bigLetterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bigLetterPaint.setColor(getCurrentTextColor());
        bigLetterPaint.setTextSize(textSize);
        bigLetterPaint.setTextAlign(Paint.Align.CENTER);

        defaultLetterWidth = letterPaint.measureText("W");
    }

    private float getBigTextWidth() {
        return bigLetterPaint.measureText("W");
    }


    /**
     * Runs on ACTION_UP and ACTION_CANCEL. It notifies -1 once per selection, then requestLayout
     * lets onMeasure return to the narrow width.
     */
    private void resetSelection() {
        touching = false;
        touchY = 0;
        if (selectedIndex != -1) {
            selectedIndex = -1;
            selectCallBack.onItemSelected(-1, "", itemHeight);
        }

        requestLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A row is picked only while touching with y inside the measured height; outside that
        // range nothing is selected and selectedIndex keeps its last value.
        int selected = -1;
        //计算选中项
        if (touching && touchY >= 0 && touchY <= getMeasuredHeight()) {
            // With itemHeight 20, y 95 gives floor(4.75) = 4, the letter E.
            selected = (int) Math.floor(touchY / itemHeight);
        }

        //越界处理
        if (selected >= letters.length) {
            // y can fall in the bottom padding or equal the height: y 520 with itemHeight 20 gives
            // 26, which is clamped to 25 (Z).
            selected = letters.length - 1;
        }

        //绘制
        int width = getMeasuredWidth();
        for (int i = 0; i < letters.length; i++) {
            // The text baseline sits at the bottom of row i; the circle is centred two thirds down
            // the row, with a radius of half a row.
            int dis = (int) ((i + 1) * itemHeight);
            int pos = (int) (width / 2f);
            //有选中项
            if (selected == i) {
                canvas.drawCircle(pos, itemHeight / 3.0f * 2.0f + i * itemHeight, itemHeight / 2, indicatorPaint);
                letterPaint.setColor(selectedLetterColor);
            } else {
                letterPaint.setColor(letterColor);
            }
            canvas.drawText(letters[i], pos, dis, letterPaint);
        }

        // Reports only on a change of row, so redraws while the finger stays on one letter do not
        // repeat the callback.
        if (selectCallBack != null && selected >= 0 && selected != selectedIndex) {
            selectedIndex = selected;
            selectCallBack.onItemSelected(selected, letters[selected], itemHeight);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width depends on touching: collapsed to the letter width, or expanded to bubbleSize +
        // bubbleMargin + big letter width. An EXACTLY spec overrides both.
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);
        int specH = MeasureSpec.getSize(heightMeasureSpec);

        float parentSupportWidth;
        if (touching) {
            parentSupportWidth = bubbleSize + bubbleMargin + getBigTextWidth();
        } else {
            parentSupportWidth = defaultLetterWidth;
        }

        int w;
        if (specMode == MeasureSpec.AT_MOST || specMode == MeasureSpec.UNSPECIFIED) {
            w = (int) (parentSupportWidth + getPaddingLeft() + getPaddingRight());
        } else {
            w = specSize;
        }
        // itemHeight is refreshed on every measure, before onDraw uses it.
        updateItemHeight(specH);

        // Height always follows the spec size.
        setMeasuredDimension(w, MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for ACTION_DOWN keeps the rest of the gesture coming to this view.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                touchY = event.getY();
                if (!touching) {
                    touching = true;
                    // Only the first event changes the width, so only it needs a layout pass;
                    // further moves just redraw.
                    requestLayout();
                } else {
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                resetSelection();
                break;
            default:
                // Any other action gets the text view's default handling.
                return super.onTouchEvent(event);
        }

        return true;
    }


    /**
     * 设置字母选中回调
     */
    public void setOnStrSelectCallBack(ISideBarSelectCallBack callBack) {
        this.selectCallBack = callBack;
    }
}
