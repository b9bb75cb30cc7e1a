/*
 * Keeps a five-second sliding window of main-thread frame times. The constructor posts a
 * Choreographer frame callback through the main looper. Each doFrame appends its time, trims old
 * entries and registers itself again. getFrameCount trims against the current clock before
 * counting. Both paths lock the deque, because frames are added on the main thread while callers
 * read from others.
 */
package com.talvetra.medialog;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.util.ArrayDeque;

/**
 * Counts the frames the main thread drew in the last five seconds (the pull report divides by 5
 * for frames per second). Counting starts with the first getInstance.
 */
public class FPSMonitor implements Choreographer.FrameCallback {

    private static final long WINDOW_NANOS = 5_000_000_000L;

    private static volatile FPSMonitor instance;

    private final ArrayDeque<Long> frames = new ArrayDeque<>();

    private FPSMonitor() {
        new Handler(Looper.getMainLooper()).post(
                () -> Choreographer.getInstance().postFrameCallback(this));
    }

    public static FPSMonitor getInstance() {
        if (instance == null) {
            synchronized (FPSMonitor.class) {
                if (instance == null) {
                    instance = new FPSMonitor();
                }
            }
        }
        return instance;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        synchronized (frames) {
            frames.addLast(frameTimeNanos);
            dropOld(frameTimeNanos);
        }
        // A frame callback fires only once, so it must be posted again to keep counting.
        Choreographer.getInstance().postFrameCallback(this);
    }

    private void dropOld(long now) {
        // Example: at now = 6 s, a frame at 0.9 s is 5.1 s old and is dropped, while a frame at
        // exactly 1 s stays.
        while (!frames.isEmpty() && now - frames.peekFirst() > WINDOW_NANOS) {
            frames.removeFirst();
        }
    }

    public int getFrameCount() {
        synchronized (frames) {
            dropOld(System.nanoTime());
            return frames.size();
        }
    }
}
