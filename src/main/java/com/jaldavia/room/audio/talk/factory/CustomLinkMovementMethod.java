/*
 * Link movement for TextViews that opens tapped links as usual and hands taps that miss every link
 * to the TextView's parent ViewGroup. A press held past the system long-press timeout becomes a
 * long click on the parent, and a shorter one becomes a click. Press timing is kept on the
 * instance, so every TextView using the shared instance shares it.
 */
package com.jaldavia.room.audio.talk.factory;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

public class CustomLinkMovementMethod extends LinkMovementMethod {

    private boolean pressing = false;
    private long pressStartTime = 0;

    private static CustomLinkMovementMethod sharedInstance;

    /**
     * Created lazily on the first call and reused afterwards.
     */
    public static CustomLinkMovementMethod getSharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new CustomLinkMovementMethod();
        }
        return sharedInstance;
    }

    private void resetPressState() {
        pressing = false;
        pressStartTime = 0;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        boolean result = super.onTouchEvent(widget, buffer, event);

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A repeated DOWN without an UP keeps the first start time.
            if (!pressing) {
                pressing = true;
                pressStartTime = System.currentTimeMillis();
            }
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            resetPressState();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // pressStartTime is left as it is here because the check below still needs it on this
            // same UP.
            pressing = false;
        }

        // 未点中链接时，把点击或长按交给父布局处理
        if (!result && event.getAction() == MotionEvent.ACTION_UP) {
            ViewParent parent = widget.getParent();
            if (parent instanceof ViewGroup) {
                int longPressTimeout = ViewConfiguration.getLongPressTimeout();
                // Example: with a 500 ms timeout, a press held 700 ms triggers performLongClick,
                // and one held 200 ms triggers performClick.
                if (System.currentTimeMillis() - pressStartTime > longPressTimeout) {
                    resetPressState();
                    return ((ViewGroup) parent).performLongClick();
                } else {
                    resetPressState();
                    return ((ViewGroup) parent).performClick();
                }
            }
        }
        return result;
    }
}
