/*
 * Detects the soft keyboard by measuring how far the bottom of the visible window frame sits above
 * the height of an Activity's content view, on each global layout. It tells a listener when the
 * keyboard appears or goes away. attachTo registers the layout callback, and gaps not above a
 * threshold cached in a static field count as zero. The listener is called only when the shown or
 * hidden state flips, so repeated layouts with the keyboard open produce a single onKeyboardShown.
 */
package com.jaldavia.mobile.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.dalvenix.core.log.L;
import com.dalvenix.core.util.DensityUtil;

public class KeyboardHelper {
    
    private boolean keyboardShowing;
    // 视窗口的变化回调
    private OnKeyboardListener listener = null;

    // 判定键盘弹出的最小高度
    private static int keyboardHeight = 0;

    private void dispatchKeyboardHeight(final int keyboardHeight) {
        boolean showing = keyboardHeight > 0;
        if (keyboardShowing == showing) {
            // 状态未改变不通知
            keyboardShowing = showing;
            return;
        }

        L.o(
                "KeyboardHelper",
                "isKeyboardShowing:%b,keyboardHeight: %d",
                showing,
                keyboardHeight
        );
        keyboardShowing = showing;

        if (listener != null) {
            if (keyboardShowing) {
                listener.onKeyboardShown(keyboardHeight);
            } else {
                listener.onKeyboardHidden();
            }
        }
    }

    public static int getKeyboardHeight(Context context) {
        // A value of 0 means not computed yet; the first caller's Context fixes the threshold for
        // every instance.
        if (keyboardHeight == 0) {
            keyboardHeight = DensityUtil.a(context, 80.f);
        }
        return keyboardHeight;
    }

    private void checkKeyboardState(Activity activity) {
        View rootView = activity.findViewById(android.R.id.content);

        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);

        // Example: a content height of 2000 with a visible bottom of 1200 gives 800, which is
        // reported only if it is above the threshold.
        int keyboardHeight = rootView.getHeight() - rect.bottom;

        if (keyboardHeight <= getKeyboardHeight(activity)) {
            keyboardHeight = 0;
        }

        dispatchKeyboardHeight(keyboardHeight);
    }

    public void attachTo(Activity activity) {
        L.m("KeyboardHelper", "attach KeyboardHelper");
        KeyboardHelper helper = this;
        activity.findViewById(android.R.id.content).getViewTreeObserver().addOnGlobalLayoutListener(() -> helper.checkKeyboardState(activity));
    }

    public void setOnKeyboardListener(OnKeyboardListener listener) {
        this.listener = listener;
    }

    public interface OnKeyboardListener {

        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden();
    }
}
