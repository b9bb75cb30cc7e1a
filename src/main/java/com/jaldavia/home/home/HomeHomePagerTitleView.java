/*
 * Shrinks or grows the title between minScale and full size as the pager swipes, on top of the
 * colour and size handling it inherits. It also sets fake-bold on the paint while the title is
 * selected.
 */
package com.jaldavia.home.home;

import android.content.Context;

public class HomeHomePagerTitleView extends HomeSimplePagerTitleView {

    private float minScale = 0.875f;

    public HomeHomePagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean down) {
        super.onEnter(index, totalCount, enterPercent, down);
        // Scale moves linearly from minScale to 1 as enterPercent goes from 0 to 1. With the
        // default 0.875 and enterPercent 0.5, the result is 0.875 + 0.125 × 0.5 = 0.9375.
        setScaleX(minScale + (1.0f - minScale) * enterPercent);
        setScaleY(minScale + (1.0f - minScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean down) {
        super.onLeave(index, totalCount, leavePercent, down);
        // This mirrors onEnter. With leavePercent 0.5, the result is 1 + (0.875 − 1) × 0.5 =
        // 0.9375. At 1 it ends back at minScale.
        setScaleX(1.0f + (minScale - 1.0f) * leavePercent);
        setScaleY(1.0f + (minScale - 1.0f) * leavePercent);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        getPaint().setFakeBoldText(false);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        // Fake bold is drawn by the paint, so it keeps the current typeface and text size.
        getPaint().setFakeBoldText(true);
    }

    public float getMinScale() {
        return minScale;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }
}
