/*
 * A RecyclerView that scrolls itself sideways by 2 pixels every 16 ms, back and forth. start posts
 * an AutoPollTask, which posts itself again on each run while both running and autoStarted are
 * true. stop clears running and removes any pending post. A touch down pauses the scrolling, and
 * lifting or cancelling the touch resumes it once start has been called. The task turns back when
 * the offset has not moved on three ticks, and goes forward again at offset 0.
 */
package com.jaldavia.home.home.hall.head;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.Nullable;

public class AutoPollRecyclerView extends RecyclerView {

    private AutoPollTask pollTask;
    private boolean autoStarted = false;
    private boolean running = false;

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        pollTask = new AutoPollTask(this);
    }

    public void stop() {
        running = false;
        removeCallbacks(pollTask);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Pausing on touch down keeps the automatic scroll from fighting the user's drag.
                if (running) {
                    stop();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // autoStarted is set by start and never cleared here, so after the first start
                // every touch release resumes scrolling, even after stop.
                if (autoStarted) {
                    start();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    public void start() {
        // Removing the pending task first stops two chains of posts from each scrolling 2 px per
        // tick.
        if (running) {
            stop();
        }
        autoStarted = true;
        running = true;
        postDelayed(pollTask, 16);
    }

    public static class AutoPollTask implements Runnable {

        /**
         * A weak reference, so a posted task does not hold the view in memory.
         */
        private final WeakReference<AutoPollRecyclerView> viewRef;
        private int lastOffset;
        private boolean reverse = false;
        private int sameOffsetCount = 0;

        public AutoPollTask(AutoPollRecyclerView reference) {
            this.viewRef = new WeakReference<>(reference);
        }

        @Override
        public void run() {
            AutoPollRecyclerView recyclerView = viewRef.get();
            if (recyclerView != null && recyclerView.running && recyclerView.autoStarted) {
                int offset = recyclerView.computeHorizontalScrollOffset();
                // Counts ticks where scrollBy moved nothing since the last tick, as at the right
                // end. On the third such tick (count 3 > 2) the direction turns to reverse and the
                // count restarts at 0.
                if (offset == lastOffset) {
                    sameOffsetCount++;
                    if (sameOffsetCount > 2) {
                        sameOffsetCount = 0;
                        reverse = true;
                    }
                }

                lastOffset = offset;
                if (offset <= 0) {
                    // 滑到最左边了
                    reverse = false;
                }


                // A negative dx scrolls left, back toward offset 0, where the check above switches
                // forward again.
                if (reverse) {
                    recyclerView.scrollBy(-2, 0);
                } else {
                    recyclerView.scrollBy(2, 0);
                }
                // The task posts itself again only inside this branch, so clearing running or
                // autoStarted ends the chain after one more run.
                recyclerView.postDelayed(recyclerView.pollTask, 16);
            }
        }
    }
}
