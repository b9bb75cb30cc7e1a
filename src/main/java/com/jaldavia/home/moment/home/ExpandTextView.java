/*
 * A vertical layout that shows text clipped to a set number of lines, with a toggle view below it
 * that switches between the clipped and the full text. The line limit comes from a styled
 * attribute, so the constructor must read attributes before it builds the views. setText only
 * decides whether the toggle is shown once the new text has been measured, at the next pre-draw
 * pass, and it applies whatever expanded state is stored at that moment. A toggle click flips the
 * stored state, changes the line limit and the label, then notifies the listener.
 */
package com.jaldavia.home.moment.home;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldavia.home.R;

public class ExpandTextView extends LinearLayout {
    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must run before initViews, which reads collapsedLines to set the initial line limit.
        readAttributes(attrs);
        initViews();
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray array = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.a, 0, 0);
        try {
            // Falls back to 3 lines when the attribute is not set in XML.
            collapsedLines = array.getInt(R.styleable.b, 3);
        } finally {
            // Recycled in finally so the typed array is released even if reading throws.
            array.recycle();
        }
    }

    /**
     * 收缩展示的行数
     */
    private int collapsedLines;
    private boolean expanded = false;
    private TextView toggleView;
    private TextView contentView;
    private ExpandStatusListener statusListener;

    private void initViews() {
        this.setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.V, this);
        contentView = findViewById(R.id.k1);
        // A value of 0 or less leaves the line limit from the inflated layout unchanged.
        if (collapsedLines > 0) {
            contentView.setMaxLines(collapsedLines);
        }
        toggleView = findViewById(R.id.m1);
        toggleView.setOnClickListener(v -> onToggleClicked(v));
    }

    private void onToggleClicked(View view) {
        if (expanded) {
            contentView.setMaxLines(collapsedLines);
            toggleView.setText(R.string.u);
            setExpand(false);
        } else {
            // Integer.MAX_VALUE removes the line limit so the whole text is shown.
            contentView.setMaxLines(Integer.MAX_VALUE);
            toggleView.setText(R.string.t);
            setExpand(true);
        }
        if (statusListener != null) {
            // The listener is called after the flag is stored, so it receives the new state.
            statusListener.onExpandStatusChanged(isExpanded());
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Only stores the flag; the views change at the next toggle click or after the next setText is
     * measured.
     */
    public void setExpand(boolean isExpand) {
        this.expanded = isExpand;
    }

    public void setExpandStatusListener(ExpandStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    public void setText(CharSequence content) {
        contentView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                // Removes itself so the check runs once for each setText call.
                contentView.getViewTreeObserver().removeOnPreDrawListener(this);
                // The toggle appears only when the text needs more lines than the collapsed limit;
                // text that fits hides it.
                if (contentView.getLineCount() > collapsedLines) {
                    if (expanded) {
                        contentView.setMaxLines(Integer.MAX_VALUE);
                        toggleView.setText(R.string.t);
                    } else {
                        contentView.setMaxLines(collapsedLines);
                        toggleView.setText(R.string.u);
                    }
                    toggleView.setVisibility(View.VISIBLE);
                } else {
                    toggleView.setVisibility(View.GONE);
                }
                // Returning true lets the current frame draw.
                return true;
            }
        });
        // The listener is registered before the text is set so the pre-draw that follows the new
        // text's layout sees its line count.
        contentView.setText(content);
    }

    public interface ExpandStatusListener {
        void onExpandStatusChanged(boolean expanded);
    }
}
