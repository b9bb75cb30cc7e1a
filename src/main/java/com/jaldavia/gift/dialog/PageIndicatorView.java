/*
 * A centered horizontal LinearLayout that serves as a page indicator. Each view in indicators is a
 * dot. setSelectedPage gives the dot matching the page one drawable and every other dot another.
 * Sizes are read from dimension resources when the view is created.
 */
package com.jaldavia.gift.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.base.core.BaseApp;
import com.jaldavia.app.R;

import java.util.ArrayList;
import java.util.List;

public class PageIndicatorView extends LinearLayout {
    private Context context = null;
    /**
     * These initializers hold resource IDs only until initView replaces them with pixel values.
     */
    private int indicatorSize = R.dimen.i;
    private int indicatorSpacing = R.dimen.y;
    private int selectedPage = 0;
    private List<View> indicators = new ArrayList<>();

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        this.setGravity(Gravity.CENTER);
        this.setOrientation(HORIZONTAL);

        // Sizes come from the app-wide BaseApp.gContext rather than the constructor's context.
        // getDimension returns pixels as a float, and the int cast truncates the fraction.
        indicatorSize = (int) BaseApp.gContext.getResources().getDimension(R.dimen.i);
        indicatorSpacing = (int) BaseApp.gContext.getResources().getDimension(R.dimen.y);
        selectedPage = 0;
    }

    public void setSelectedPage(int page) {
        for (int i = 0; i < indicators.size(); i++) {
            // A page outside the list's range matches no index, so every dot gets the unselected
            // drawable; for example, page 2 with three dots marks only the third.
            if (i == page) {
                indicators.get(i).setBackgroundResource(R.drawable.e2);
            } else {
                indicators.get(i).setBackgroundResource(R.drawable.d2);
            }
        }
    }
}
