/*
 * Turns taps and long holds on a message TextView into click and long-click calls on its parent
 * ViewGroup. Touch state lives in one shared, lazily created instance, so every TextView using it
 * shares the pressed flag, down time and click limiter. onTouchEvent never passes events to
 * LinkMovementMethod, so link spans are not clicked through it.
 */
package com.jaldavia.room.audio.talk.factory.utils;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.dalvenix.core.util.LimitClickUtils;

public class CustomLinkMovementMethod extends LinkMovementMethod {
    private static CustomLinkMovementMethod instance;
    private boolean pressed = false;
    private boolean longPressTriggered = false;
    private boolean linkTouched = false;
    private long touchDownTime = 0;
    /**
     * Throttles the parent click performed on ACTION_UP.
     */
    private LimitClickUtils clickLimiter = new LimitClickUtils();
    public static CustomLinkMovementMethod getInstance() {
        if (instance == null) {
            instance = new CustomLinkMovementMethod();
        }
        return instance;
    }


    private void resetTouchState() {
        pressed = false;
        longPressTriggered = false;
        touchDownTime = 0; // 重置时间戳
    }

    @Override
    public boolean onTouchEvent(TextView textView, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A repeated DOWN before UP or CANCEL keeps the first timestamp, so hold time is
            // measured from the first press.
            if (!pressed) {
                pressed = true;
                touchDownTime = System.currentTimeMillis(); // 记录按下时间
            }
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            resetTouchState();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            pressed = false;
            if (!longPressTriggered) {
                ViewParent parent = textView.getParent();
                // 未触发长按且未被限频时，将点击交给父组件
                if (parent instanceof ViewGroup && !clickLimiter.isFastClick("123", 1000)) {
                    resetTouchState();
                    return ((ViewGroup) parent).performClick();
                }
            }
            resetTouchState();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            ViewParent parent = textView.getParent();
            if (parent instanceof ViewGroup && !longPressTriggered) {
                int slop = ViewConfiguration.getLongPressTimeout();
                // Long press is checked only on MOVE events: with a 500 ms timeout, a MOVE
                // arriving 600 ms after DOWN fires the parent's long click.
                if (System.currentTimeMillis() - touchDownTime > slop) {
                    // 按住超过长按时长，且长按事件尚未触发
                    resetTouchState();
                    // Set after the reset so the following UP skips the parent click; that UP then
                    // clears the flag.
                    longPressTriggered = true; // 设置长按事件已触发
                    return ((ViewGroup) parent).performLongClick();
                }
            }
        }
        return false;
    }
}
