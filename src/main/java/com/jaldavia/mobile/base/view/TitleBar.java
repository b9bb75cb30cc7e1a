/*
 * Builds a fixed-height title bar in code: the constructor adds four child views to this
 * FrameLayout, sized from a 48dp bar height, then applies the layout's rightTitle attribute.
 * onMeasure pins the bar's height to that size plus its vertical padding, and setImmersive changes
 * only the top padding, so turning immersion on grows the bar by the status bar height. The
 * setters change the child views directly, and giving a right button its content also makes it
 * visible.
 */
package com.jaldavia.mobile.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldavia.app.R;
import com.dalvenix.core.util.BaseStatusBarUtil;

/**
 * Screen title bar: a back image on the left, the title in the middle, and on the right a text
 * button and an image button (both hidden until set, in code or by the layout's rightTitle).
 */
public class TitleBar extends FrameLayout {

    /** Click on one of the bar's buttons. */
    public interface OnTitleBarClickListener {
        void onClick();
    }

    private final ImageView mLeftImage;
    private final TextView mTitleText;
    private final TextView mRightTitle;
    private final ImageView mRightImage;
    private final int mBarHeight;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Converted from dp to pixels: at a density of 3 the bar is 144 px high, each button is a
        // 144 px square, and the icons get 36 px of padding.
        mBarHeight = (int) (48 * density);
        int padding = (int) (12 * density);

        mLeftImage = new ImageView(context);
        mLeftImage.setImageResource(R.drawable.ic_back);
        mLeftImage.setPadding(padding, padding, padding, padding);
        addView(mLeftImage, new LayoutParams(mBarHeight, mBarHeight, Gravity.START | Gravity.CENTER_VERTICAL));

        mTitleText = new TextView(context);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitleText.setTextColor(Color.BLACK);
        mTitleText.setSingleLine();
        // Centred in the whole bar, not in the space between the buttons.
        addView(mTitleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mRightTitle = new TextView(context);
        mRightTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mRightTitle.setTextColor(Color.BLACK);
        mRightTitle.setGravity(Gravity.CENTER);
        mRightTitle.setPadding(padding, 0, padding, 0);
        mRightTitle.setVisibility(GONE);
        addView(mRightTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, mBarHeight, Gravity.END | Gravity.CENTER_VERTICAL));

        mRightImage = new ImageView(context);
        mRightImage.setPadding(padding, padding, padding, padding);
        mRightImage.setVisibility(GONE);
        addView(mRightImage, new LayoutParams(mBarHeight, mBarHeight, Gravity.END | Gravity.CENTER_VERTICAL));

        // A layout's rightTitle shows the right button with that text (a screen's save button).
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        // obtainStyledAttributes also accepts the null attrs of the one-argument constructor, so
        // the bar works when made in code.
        if (a.getText(R.styleable.TitleBar_rightTitle) != null) {
            setRightBtnTitle(a.getText(R.styleable.TitleBar_rightTitle));
        }
        // Recycled so the pooled TypedArray can be reused.
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is ignored: the bar is always exactly its bar height plus
        // padding, e.g. 144 + 72 = 216 px when immersive with a 72 px status bar at density 3.
        int height = mBarHeight + getPaddingTop() + getPaddingBottom();
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    /**
     * When immersive, the bar sits under a transparent status bar and is padded by its height.
     */
    public void setImmersive(boolean immersive) {
        int top = immersive ? BaseStatusBarUtil.getStatusBarHeight(getContext()) : 0;
        // Keeps the side and bottom padding; turning immersion off sets the top padding back to 0,
        // whatever it was before.
        setPadding(getPaddingLeft(), top, getPaddingRight(), getPaddingBottom());
    }

    public void setTitle(CharSequence title) {
        mTitleText.setText(title);
    }

    public void setTitleColor(int color) {
        mTitleText.setTextColor(color);
    }

    public void setLeftImageResource(int resId) {
        mLeftImage.setImageResource(resId);
    }

    public void setLeftClickListener(View.OnClickListener listener) {
        mLeftImage.setOnClickListener(listener);
    }

    public void setOnLeftImgBtnClickListener(final OnTitleBarClickListener listener) {
        // Wraps the bar's own listener type; null removes the click listener.
        mLeftImage.setOnClickListener(listener == null ? null : v -> listener.onClick());
    }

    public void setRightBtnTitle(CharSequence title) {
        mRightTitle.setText(title);
        // Setting a title always shows the text button; setRightTitleBtnVisibility hides it again.
        mRightTitle.setVisibility(VISIBLE);
    }

    public void setRightTitleBtnVisibility(int visibility) {
        mRightTitle.setVisibility(visibility);
    }

    public void setOnRightTitleClickListener(final OnTitleBarClickListener listener) {
        mRightTitle.setOnClickListener(listener == null ? null : v -> listener.onClick());
    }

    public void setRightBtnImage(int resId) {
        mRightImage.setImageResource(resId);
        mRightImage.setVisibility(VISIBLE);
    }

    public void setRightImageBtnVisibility(int visibility) {
        mRightImage.setVisibility(visibility);
    }

    /** Listens on the right image button; one that has no image yet shows the placeholder art. */
    public void setOnRightBtnClickListener(final OnTitleBarClickListener listener) {
        mRightImage.setOnClickListener(listener == null ? null : v -> listener.onClick());
        // Only a non-null listener on a button with no image sets the placeholder; clearing the
        // listener leaves the image and visibility as they are.
        if (listener != null && mRightImage.getDrawable() == null) {
            setRightBtnImage(R.drawable.placeholder_control);
        }
    }

    public void setOnRightImgBtnClickListener(final OnTitleBarClickListener listener) {
        setOnRightBtnClickListener(listener);
    }

    public ImageView getIvRight() {
        // Exposes the right image view itself, so callers can change it beyond what the setters
        // offer.
        return mRightImage;
    }
}
