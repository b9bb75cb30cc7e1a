/*
 * Shows topic text that folds to a small number of lines, with one text toggle. setText sets the
 * text and registers a one-time pre-draw check that reads the laid-out line count into totalLines
 * and decides whether the toggle shows and how many lines the text keeps. The expanded flag drives
 * both that check and onToggleClick. The setters for the toggle's labels, color and background
 * restyle the toggle in place.
 */
package com.jaldavia.home.moment.find.topic.detail;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.core.utils.ResUtils;
import com.jaldavia.home.R;

public class TopicExpandTextView extends LinearLayout {
    private TextView contentView;
    private TextView toggleView;
    private boolean expanded = false;
    /**
     * Read from the styled attribute D0, default 2; the one-argument constructor skips
     * readAttributes, so it stays 0 there.
     */
    private int collapsedMaxLines;
    private String moreText = ResUtils.getText(R.string.O0);
    private String lessText = ResUtils.getText(R.string.N0);
    private ExpandStatusListener expandStatusListener;
    /**
     * Last line count seen; setText writes it twice, and the pre-draw value lands last.
     */
    private int totalLines = 0;

    public TopicExpandTextView(Context context) {
        super(context);
        initView();
    }

    public TopicExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        initView();
    }

    public TopicExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        initView();
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.C0, 0, 0);
        try {
            collapsedMaxLines = a.getInt(R.styleable.D0, 2);
        } finally {
            a.recycle();
        }
    }

    private void initView() {
        setOrientation(VERTICAL);
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.p2, this);
        contentView = rootView.findViewById(R.id.q5);
        toggleView = rootView.findViewById(R.id.s5);
        toggleView.setOnClickListener(this::onToggleClick);
    }

    /**
     * Expanding caps the text at 3 lines, the same cap the setText pre-draw uses for the expanded
     * state.
     */
    private void onToggleClick(View view) {
        if(expanded) {
            contentView.setMaxLines(collapsedMaxLines);
            toggleView.setText(moreText);
            setExpand(false);
        } else {
            contentView.setMaxLines(3);
            toggleView.setText(lessText);
            setExpand(true);
        }
        if(expandStatusListener != null) {
            expandStatusListener.onExpandStatusChanged(isExpand());
        }
    }

    /**
     * Picks the label for the current expanded state; the label setters call it so a new label
     * shows at once.
     */
    private void updateToggleText() {
        if(expanded) {
            toggleView.setText(lessText);
        } else {
            toggleView.setText(moreText);
        }
    }

    public boolean isExpand() {
        return expanded;
    }

    public void setExpand(boolean expand) {
        expanded = expand;
    }

    public void setExpandStatusListener(ExpandStatusListener listener) {
        this.expandStatusListener = listener;
    }

    public void setShowLessText(String lessText) {
        this.lessText = lessText;
        updateToggleText();
    }

    /**
     * Applies to the toggle in both states.
     */
    public void setShowMoreBackground(int res) {
        toggleView.setBackgroundResource(res);
    }

    public void setShowMoreText(String moreText) {
        this.moreText = moreText;
        updateToggleText();
    }

    public void setShowMoreTextColor(int color) {
        toggleView.setTextColor(color);
    }

    public void setText(CharSequence text) {
        contentView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                contentView.getViewTreeObserver().removeOnPreDrawListener(this);
                int lineCount = contentView.getLineCount();
                totalLines = lineCount;
                // Text of 3 lines or fewer never shows the toggle, whatever collapsedMaxLines is.
                // With collapsedMaxLines 2, 3 lines hide the toggle, while 5 lines show it with 2
                // lines folded or 3 expanded.
                if(totalLines <= 3) {
                    toggleView.setVisibility(View.GONE);
                } else {
                    // Only reached with more than 3 lines, so this is false only when
                    // collapsedMaxLines is 4 or more.
                    if(lineCount > collapsedMaxLines) {
                        if(expanded) {
                            contentView.setMaxLines(3);
                            toggleView.setText(lessText);
                        } else {
                            contentView.setMaxLines(collapsedMaxLines);
                            toggleView.setText(moreText);
                        }
                        toggleView.setVisibility(View.VISIBLE);
                    } else {
                        toggleView.setVisibility(View.GONE);
                    }
                }
                // True lets this frame draw.
                return true;
            }
        });
        contentView.setText(text);
        // Read right after setText, before the pending pre-draw runs. The listener replaces this
        // stored value with the laid-out line count before comparing it against 3.
        totalLines = contentView.getLineCount();
    }

    public void setTextColor(int color) {
        contentView.setTextColor(color);
    }

    public void setTextSize(float size) {
        // TextView.setTextSize(float) treats the size as sp.
        contentView.setTextSize(size);
    }

    public interface ExpandStatusListener {
        void onExpandStatusChanged(boolean expanded);
    }
}
