package com.jaldavia.home.home;

import android.content.Context;

public class HomeHomePagerTitleView extends HomeSimplePagerTitleView {

    private float minScale = 0.875f;

    public HomeHomePagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int i, int i1, float enterPercent, boolean down) {
        super.onEnter(i, i1, enterPercent, down);
        // Scale grows linearly from minScale to 1 as the title enters; with 0.875 and enterPercent
        // 0.5 it is 0.9375.
        setScaleX(minScale + (1.0f - minScale) * enterPercent);
        setScaleY(minScale + (1.0f - minScale) * enterPercent);
    }

    @Override
    public void onLeave(int i, int i1, float leavePercent, boolean down) {
        super.onLeave(i, i1, leavePercent, down);
        // Mirror of onEnter: leavePercent 1 shrinks the title back down to minScale.
        setScaleX(1.0f + (minScale - 1.0f) * leavePercent);
        setScaleY(1.0f + (minScale - 1.0f) * leavePercent);
    }

    @Override
    public void onDeselected(int i, int i1) {
        super.onDeselected(i, i1);
        getPaint().setFakeBoldText(false);
    }

    @Override
    public void onSelected(int i, int i1) {
        super.onSelected(i, i1);
        getPaint().setFakeBoldText(true);
    }

    public float getMinScale() {
        return minScale;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }
}
