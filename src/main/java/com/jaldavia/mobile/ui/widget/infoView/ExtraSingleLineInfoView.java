/*
 * Builds a horizontal row in code: a single-line title sized to its text, then a nested horizontal
 * container that takes the remaining width and holds one InfoItemView for each entry passed to
 * setItems.
 */
package com.jaldavia.mobile.ui.widget.infoView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A one-line info row: a title, then its pictures side by side.
 */
public class ExtraSingleLineInfoView extends LinearLayout {

    private final TextView mTitle;
    private final LinearLayout mItems;

    public ExtraSingleLineInfoView(Context context) {
        this(context, null);
    }

    public ExtraSingleLineInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mTitle = new TextView(context);
        mTitle.setSingleLine();
        addView(mTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mItems = new LinearLayout(context);
        mItems.setOrientation(HORIZONTAL);
        mItems.setGravity(Gravity.CENTER_VERTICAL);
        // Width 0 with weight 1 lets the items container fill whatever space the title leaves.
        addView(mItems, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public CharSequence getTitle() {
        return mTitle.getText();
    }

    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    public void setItems(List<InfoItemView.Info> items) {
        // Old pictures are always removed first, so null leaves the row with only its title.
        mItems.removeAllViews();
        if (items == null) {
            return;
        }
        // Truncated, not rounded: at density 2.75 the 6dp gap is 16.5 and becomes 16px; every
        // item, the first included, gets it as start margin.
        int gap = (int) (6 * getResources().getDisplayMetrics().density);
        for (InfoItemView.Info info : items) {
            InfoItemView view = new InfoItemView(getContext());
            view.setInfo(info);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMarginStart(gap);
            mItems.addView(view, lp);
        }
    }
}
