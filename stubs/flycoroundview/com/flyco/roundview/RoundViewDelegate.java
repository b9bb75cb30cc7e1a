// Stand-in for FlycoRoundView (com.flyco.roundview): paints a round view's background as a shape of its colour.
package com.flyco.roundview;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class RoundViewDelegate {
    private final View view;
    private final GradientDrawable background = new GradientDrawable();
    private int backgroundColor;

    public RoundViewDelegate(View view) {
        this.view = view;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        background.setColor(backgroundColor);
        view.setBackground(background);
    }
}
