// Stand-in for FlycoRoundView (com.flyco.roundview): a FrameLayout whose background its delegate paints.
package com.flyco.roundview;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

public class RoundFrameLayout extends FrameLayout {
    private final RoundViewDelegate delegate;

    public RoundFrameLayout(Context context) {
        this(context, null);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Unlike the library, XML round-view attributes are ignored here.
        delegate = new RoundViewDelegate(this);
    }

    public RoundViewDelegate getDelegate() {
        return delegate;
    }
}
