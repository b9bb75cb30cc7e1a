/*
 * Shows post text that folds to a set number of lines, with a text toggle and an arrow that both
 * switch between the folded and full view. setContent binds the text and mentions, then waits for
 * the next pre-draw to learn the laid-out line count and decide whether the toggle and arrow show
 * at all. The expanded flag is the shared state: both click handlers flip it and restyle the
 * views, and the pre-draw pass restyles from it. Taps on the text are routed by hand to the
 * ClickableSpan under the finger.
 */
package com.jaldavia.home.moment.find.moment;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.core.BaseAction;
import com.base.core.utils.ResUtils;
import com.jaldavia.home.R;
import com.jaldavia.service.api.user.bean.UserBaseInfo;

import java.util.List;

public class ExpandTextView extends LinearLayout {
    private TextView contentView;
    private TextView toggleView;
    private ImageView arrowView;
    /**
     * Folded line cap from the styled attribute D0, default 3; a value of 0 or less leaves the
     * text unlimited at start-up.
     */
    private int collapsedMaxLines;
    private boolean expanded = false;
    private String moreText = ResUtils.getText(R.string.O0);
    private String lessText = ResUtils.getText(R.string.N0);
    private ExpandStatusListener expandStatusListener;

    public ExpandTextView(Context context) {
        super(context);
        readAttributes(null);
        initView();
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read before initView so that collapsedMaxLines is set when initView
        // applies it. The one-argument constructor reads the defaults the same way.
        readAttributes(attrs);
        initView();
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        initView();
    }

    private void readAttributes(AttributeSet attrs) {
        // With null attrs, as in the one-argument constructor, only theme values and the default
        // apply.
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.C0, 0, 0);
        try {
            collapsedMaxLines = a.getInt(R.styleable.D0, 3);
        } finally {
            a.recycle();
        }
    }

    private void initView() {
        setOrientation(VERTICAL);
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.Y1, this);
        contentView = rootView.findViewById(R.id.q5);
        // Guarded so a non-positive cap never reaches setMaxLines.
        if(collapsedMaxLines > 0) {
            contentView.setMaxLines(collapsedMaxLines);
        }
        toggleView = rootView.findViewById(R.id.s5);
        toggleView.setOnClickListener(this::onToggleClick);
        arrowView = rootView.findViewById(R.id.x8);
        arrowView.setOnClickListener(this::onArrowClick);
    }

    /**
     * Flips expanded and restyles the text, label and arrow together, then reports the new state.
     */
    private void onToggleClick(View view) {
        if(expanded) {
            // The toggle text and the arrow image change together here.
            contentView.setMaxLines(collapsedMaxLines);
            toggleView.setText(moreText);
            arrowView.setImageResource(R.drawable.p1);
            setExpand(false);
        } else {
            contentView.setMaxLines(Integer.MAX_VALUE);
            toggleView.setText(lessText);
            arrowView.setImageResource(R.drawable.q1);
            setExpand(true);
        }
        if(expandStatusListener != null) {
            expandStatusListener.onExpandStatusChanged(isExpand());
        }
    }

    /**
     * Same state change as onToggleClick, so tapping either control gives the same result.
     */
    private void onArrowClick(View view) {
        if(expanded) {
            contentView.setMaxLines(collapsedMaxLines);
            setExpand(false);
            arrowView.setImageResource(R.drawable.p1);
            toggleView.setText(moreText);
        } else {
            contentView.setMaxLines(Integer.MAX_VALUE);
            setExpand(true);
            arrowView.setImageResource(R.drawable.q1);
            toggleView.setText(lessText);
        }
        if(expandStatusListener != null) {
            expandStatusListener.onExpandStatusChanged(isExpand());
        }
    }

    // Forwards a tap to the ClickableSpan under the touch point without consuming the event.
    private static boolean onSpanTouch(View v, MotionEvent event) {
        int action = event.getAction();
        TextView widget = (TextView) v;
        CharSequence text = widget.getText();
        if (text instanceof SpannableString) {
            if (action == MotionEvent.ACTION_UP) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Moves the touch point from view coordinates into the text layout's: padding is
                // removed and scroll added, so a tap on a scrolled line still maps to the right
                // character.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                // Finds the line at y, then the character offset at x on that line; getSpans with
                // that offset as both ends returns the spans covering it.
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                // Only SpannableString text is checked; other Spanned types fall through with no
                // click.
                ClickableSpan[] link = ((SpannableString) text).getSpans(off, off, ClickableSpan.class);
                if (link.length != 0) {
                    // When several spans overlap, only the first one found is clicked.
                    link[0].onClick(widget);
                }
            }
        }

        // Returning false leaves the event to the TextView, so its own touch handling still runs.
        return false;
    }

    public boolean isExpand() {
        return expanded;
    }

    /**
     * Only stores the flag; the views follow at the next toggle tap or the next setContent
     * pre-draw.
     */
    public void setExpand(boolean expand) {
        expanded = expand;
    }

    public void setContent(String content, List<UserBaseInfo> mentionUsers, boolean openIndex, BaseAction action) {
        // Registered before the text is bound so the next draw, with the new text laid out,
        // reports its line count.
        contentView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed at once so it runs a single time per setContent call.
                contentView.getViewTreeObserver().removeOnPreDrawListener(this);
                // With collapsedMaxLines 3 and text laying out 5 lines, the toggle and arrow show
                // and the text is cut to 3 lines unless expanded is set; at 3 lines or fewer both
                // controls are hidden.
                if(contentView.getLineCount() > collapsedMaxLines) {
                    if(expanded) {
                        contentView.setMaxLines(Integer.MAX_VALUE);
                        toggleView.setText(lessText);
                        arrowView.setImageResource(R.drawable.q1);
                    } else {
                        contentView.setMaxLines(collapsedMaxLines);
                        toggleView.setText(moreText);
                        arrowView.setImageResource(R.drawable.p1);
                    }
                    arrowView.setVisibility(View.VISIBLE);
                    toggleView.setVisibility(View.VISIBLE);
                } else {
                    arrowView.setVisibility(View.GONE);
                    toggleView.setVisibility(View.GONE);
                }
                // True lets this frame draw.
                return true;
            }
        });

        // Installed again on every call, replacing any earlier touch listener.
        contentView.setOnTouchListener((v, event) -> onSpanTouch(v, event));
        MomentHelper.INSTANCE.bindContentAndMentions(content, mentionUsers, contentView, 1, openIndex, action);
    }

    public interface ExpandStatusListener {
        void onExpandStatusChanged(boolean expanded);
    }
}
