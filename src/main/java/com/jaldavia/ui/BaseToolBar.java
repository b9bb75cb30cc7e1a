/*
 * Builds every child view in code instead of inflating a layout, and reads only two optional
 * attributes from XML. The final fields keep each part so the getters and setters can change them
 * after construction. The right title and the right image both align to the row's end edge, so
 * when both are visible they are drawn over one another.
 */
package com.jaldavia.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvenix.core.util.BaseStatusBarUtil;

/**
 * Title bar: a status bar spacer, then a row with the back image on the left, the title in the
 * middle, a right button and a right image button, and a bottom line. The back image finishes the
 * host activity unless a listener is set.
 */
public class BaseToolBar extends LinearLayout {
    /**
     * Its height is the status bar height measured once, when the bar is constructed.
     */
    private final View statusBar;
    private final ImageView ivLeft;
    private final TextView tvTitle;
    private final TextView tvRight;
    private final ImageView ivRight;
    private final View line;
    /**
     * Consulted on a left click only while onLeftImgBtnClickListener is null.
     */
    private View.OnClickListener onBackBtnListener;
    /**
     * Takes priority over onBackBtnListener on a left click.
     */
    private OnLeftImgBtnClickListener onLeftImgBtnClickListener;

    public interface OnLeftImgBtnClickListener {
        void onLeftImgBtnClick();
    }

    /**
     * setOnRightImgBtnClickListener wraps this in a View.OnClickListener on ivRight.
     */
    public interface OnRightImgBtnClickListener {
        void onRightImgBtnClick();
    }

    public BaseToolBar(Context context) {
        this(context, null);
    }

    /**
     * The inflation path; attrs may hold rightTitle and rightImage.
     */
    public BaseToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * defStyleAttr goes only to the superclass; the styled attributes below are read without a
     * default style.
     */
    public BaseToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Vertical, so the spacer, the 48dp row and the 1px line stack from top to bottom.
        setOrientation(VERTICAL);
        statusBar = new View(context);
        addView(statusBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BaseStatusBarUtil.getStatusBarHeight(context)));

        RelativeLayout bar = new RelativeLayout(context);
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        ivLeft = new ImageView(context);
        ivLeft.setScaleType(ImageView.ScaleType.CENTER);
        ivLeft.setImageResource(android.R.drawable.ic_menu_revert);
        bar.addView(ivLeft, rule(dp(48), dp(48), RelativeLayout.ALIGN_PARENT_START));
        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setSingleLine(true);
        // The title is centred in the whole row, not between the side buttons, so a long
        // single-line title can run under them.
        bar.addView(tvTitle, rule(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, RelativeLayout.CENTER_IN_PARENT));
        tvRight = new TextView(context);
        tvRight.setGravity(Gravity.CENTER);
        tvRight.setPadding(dp(12), 0, dp(12), 0);
        // Hidden until rightTitle or setRightTitleBtnVisibility shows it.
        tvRight.setVisibility(GONE);
        // Matches the row height, with 12dp of padding on each side.
        bar.addView(tvRight, rule(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, RelativeLayout.ALIGN_PARENT_END));
        ivRight = new ImageView(context);
        ivRight.setScaleType(ImageView.ScaleType.CENTER);
        // Hidden until rightImage or setRightBtnImage gives it an image.
        ivRight.setVisibility(GONE);
        bar.addView(ivRight, rule(dp(48), dp(48), RelativeLayout.ALIGN_PARENT_END));
        // A layout's rightTitle or rightImage shows that right button (a screen's save or add button).
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BaseToolBar);
        // Only a rightTitle attribute that is present shows the button.
        if (a.getText(R.styleable.BaseToolBar_rightTitle) != null) {
            tvRight.setText(a.getText(R.styleable.BaseToolBar_rightTitle));
            tvRight.setVisibility(VISIBLE);
        }
        // A resource id of 0 means the attribute is absent, so the image stays hidden.
        if (a.getResourceId(R.styleable.BaseToolBar_rightImage, 0) != 0) {
            ivRight.setImageResource(a.getResourceId(R.styleable.BaseToolBar_rightImage, 0));
            ivRight.setVisibility(VISIBLE);
        }
        // The TypedArray may not be read after recycle, so both attributes are read before this.
        a.recycle();
        line = new View(context);
        line.setBackgroundColor(0x1F000000);
        // The height is 1 pixel, not 1dp, unlike every other size here.
        addView(line, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        // Priority on a left click: the left-image listener, then the back listener, then
        // finishing the activity.
        ivLeft.setOnClickListener(v -> {
            if (onLeftImgBtnClickListener != null) {
                onLeftImgBtnClickListener.onLeftImgBtnClick();
            } else if (onBackBtnListener != null) {
                onBackBtnListener.onClick(v);
            } else {
                // getContext() may be a wrapper, so the activity is found by unwrapping; if none
                // is found the click does nothing.
                Activity activity = findActivity(getContext());
                if (activity != null) {
                    activity.finish();
                }
            }
        });
    }

    /**
     * Every child also gets CENTER_VERTICAL; verb is one of RelativeLayout's rule constants.
     */
    private static RelativeLayout.LayoutParams rule(int width, int height, int verb) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(verb);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        return params;
    }

    /**
     * Scales dp by the display density and truncates: at density 2.75, dp(48) gives 132 and dp(12)
     * gives 33.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Walks down the base contexts until it meets an Activity, and returns null at the first
     * context that is not a ContextWrapper.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public ImageView getIvLeft() {
        return ivLeft;
    }

    public ImageView getIvRight() {
        return ivRight;
    }

    public TextView getTvRightTitle() {
        return tvRight;
    }

    public void setRightBtnTitleColor(int color) {
        tvRight.setTextColor(color);
    }

    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public void setTitle(int resId) {
        tvTitle.setText(resId);
    }

    public void setTitleColor(int color) {
        tvTitle.setTextColor(color);
    }

    public void setLeftImgRes(int resId) {
        ivLeft.setImageResource(resId);
    }

    public void setLeftImageVisibility(int visibility) {
        ivLeft.setVisibility(visibility);
    }

    /**
     * Shows the right image button with the image resId; 0 hides it.
     */
    public void setRightBtnImage(int resId) {
        // setImageResource(0) clears the drawable, so a later setOnRightImgBtnClickListener finds
        // none and loads the placeholder.
        ivRight.setImageResource(resId);
        ivRight.setVisibility(resId == 0 ? GONE : VISIBLE);
    }

    /** The right button's text (a string resource). */
    public void setRightBtnTitle(int resId) {
        // Sets the text only; the button stays hidden unless rightTitle or
        // setRightTitleBtnVisibility showed it.
        tvRight.setText(resId);
    }

    public void setRightTitleBtnVisibility(int visibility) {
        tvRight.setVisibility(visibility);
    }

    public void setRightImageBtnVisibility(int visibility) {
        ivRight.setVisibility(visibility);
    }

    public void setLineVisibility(int visibility) {
        line.setVisibility(visibility);
    }

    public void setLineBackgroundColor(int color) {
        line.setBackgroundColor(color);
    }

    /**
     * GONE removes the spacer's height from the bar; INVISIBLE keeps the space.
     */
    public void setStatusBarVisibility(int visibility) {
        statusBar.setVisibility(visibility);
    }

    public void setStatusBarBackgroundColor(int color) {
        statusBar.setBackgroundColor(color);
    }

    /**
     * Has no effect while a left-image listener is set.
     */
    public void setOnBackBtnListener(View.OnClickListener listener) {
        this.onBackBtnListener = listener;
    }

    /**
     * Passing null falls back to the back listener, or else to finishing the activity.
     */
    public void setOnLeftImgBtnClickListener(OnLeftImgBtnClickListener listener) {
        this.onLeftImgBtnClickListener = listener;
    }

    /** The right button, as a title or as an image. */
    public void setOnRightBtnClickListener(View.OnClickListener listener) {
        // Both views get the same listener, so a handler can tell them apart only by the View it
        // receives.
        tvRight.setOnClickListener(listener);
        ivRight.setOnClickListener(listener);
    }

    public void setOnRightTitleClickListener(View.OnClickListener listener) {
        tvRight.setOnClickListener(listener);
    }

    /** Listens on the right image button; one that has no image yet shows the placeholder art. */
    public void setOnRightImgBtnClickListener(OnRightImgBtnClickListener listener) {
        // A null listener clears the image button's click handler.
        ivRight.setOnClickListener(listener == null ? null : v -> listener.onRightImgBtnClick());
        // The placeholder is loaded only when a listener is given and ivRight has no drawable, and
        // setRightBtnImage then also makes the button visible; an existing image and its
        // visibility are left alone.
        if (listener != null && ivRight.getDrawable() == null) {
            setRightBtnImage(R.drawable.placeholder_control);
        }
    }
}
