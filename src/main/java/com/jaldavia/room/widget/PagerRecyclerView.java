/*
 * Keeps touch gestures inside this list unless they become mostly horizontal. On down it records
 * the start point and asks the parent not to intercept. On each move it compares horizontal with
 * vertical distance from that point, and hands interception back to the parent only when
 * horizontal is larger. Up and cancel restore the no-intercept request, and every event still goes
 * through the normal RecyclerView dispatch.
 */
package com.jaldavia.room.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class PagerRecyclerView extends RecyclerView {
    private int downX;

    private int downY;

    public PagerRecyclerView(@NonNull Context context) {
        super(context);
    }

    public PagerRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PagerRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:

                //保存起始的点的位置

                downX = (int) ev.getX();

                downY = (int) ev.getY();

                //请求父类不拦截
                getParent().requestDisallowInterceptTouchEvent(true);

                break;

            //手指移动
            case MotionEvent.ACTION_MOVE:

                int moveX = (int) ev.getX();

                int moveY = (int) ev.getY();

                int disX = Math.abs(moveX - downX);

                int disY = Math.abs(moveY - downY);

                // Ties keep the list in charge: after a down at (10,10), a move to (40,20) gives
                // 30 against 10 and frees the parent, while a move to (20,20) gives 10 against 10
                // and does not.
                if (disX > disY) {
                    //横向滑动时允许父类拦截
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);

                }

                break;

            case MotionEvent.ACTION_UP:

                getParent().requestDisallowInterceptTouchEvent(true);

                break;

            case MotionEvent.ACTION_CANCEL:

                getParent().requestDisallowInterceptTouchEvent(true);

                break;

            default:

                break;

        }

        return super.dispatchTouchEvent(ev);

    }
}
