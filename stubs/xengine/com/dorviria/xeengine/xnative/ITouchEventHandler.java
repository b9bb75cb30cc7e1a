// Stand-in for the XE engine's touch entry (see XE3DEngine).
package com.dorviria.xeengine.xnative;

import android.view.MotionEvent;
import android.view.View;

public interface ITouchEventHandler {
    /** The event with its coordinates scaled by scaleX and scaleY into render pixels. */
    void handleTouchEvent(MotionEvent event, float scaleX, float scaleY);

    /** The event in the view's own pixels. */
    void handleTouchEvent(MotionEvent event, View view);
}
