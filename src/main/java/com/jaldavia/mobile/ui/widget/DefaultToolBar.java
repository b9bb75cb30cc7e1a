/*
 * A toolbar with a custom inflated layout: a centred title and an optional right-side text button
 * whose clicks go to a single listener. The constructor fixes its height, insets, colours, popup
 * theme and id, and hides the right text until setRightText gives it content.
 */
package com.jaldavia.mobile.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.jaldavia.app.R;

public class DefaultToolBar extends Toolbar implements View.OnClickListener {
    private TextView titleView;
    private TextView rightTextView;
    private OnRightTextClickListener listener;

    public DefaultToolBar(Context context) {
        this(context, null);
    }

    public DefaultToolBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultToolBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated into the toolbar itself, so the findViewById calls below find its
        // children.
        inflate(context, R.layout.S0, this);

        // Full width, with a fixed height taken from a dimension resource.
        MarginLayoutParams layoutParams = new MarginLayoutParams(MarginLayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.f));
        setLayoutParams(layoutParams);
        // Zero insets let the inflated layout start at the toolbar's left edge instead of after
        // the default content inset.
        setContentInsetsAbsolute(0, 0);
        setContentInsetsRelative(0, 0);
        setBackgroundColor(ContextCompat.getColor(context, R.color.d));
        setPopupTheme(R.style.a);
        setId(R.id.Q8);

        titleView = findViewById(R.id.L9);
        rightTextView = findViewById(R.id.za);
        rightTextView.setVisibility(GONE);
        // Only the right text is registered with this listener.
        rightTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.Q8) {
        } else if (vId == R.id.za) {
            // Clicks before a listener is set, or after it is set to null, are ignored.
            if (listener != null)
                listener.onRightTextClick();
        }
    }

    public void setCenterTitle(int titleRes) {
        titleView.setText(titleRes);
    }

    public void setCenterTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setOnRightTextClickListener(OnRightTextClickListener listener) {
        this.listener = listener;
    }

    public void setRightText(CharSequence rightStr) {
        // Null or empty text hides the right button; any other text shows it.
        rightTextView.setVisibility(TextUtils.isEmpty(rightStr) ? GONE : VISIBLE);
        rightTextView.setText(rightStr);
    }

    public interface OnRightTextClickListener {
        void onRightTextClick();
    }
}
