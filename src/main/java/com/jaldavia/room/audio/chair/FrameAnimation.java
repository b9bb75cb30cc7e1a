/*
 * Shows a series of drawable resources as an ImageView's background by chaining postDelayed
 * runnables, where each run posts the next. start() picks one of four play methods from the fields
 * the constructor set: a fixed or per-frame interval, each optionally with a customDuration gap
 * before every restart. pause() only sets a flag. The pending run sees the flag, saves its frame
 * and mode in resumeFrame and resumeState, and posts nothing more, so the next start() continues
 * from that frame.
 */
package com.jaldavia.room.audio.chair;

import android.widget.ImageView;

public class FrameAnimation {
    private ImageView imageView;
    private int[] frames;
    private int frameDuration;
    private int customDuration;
    /**
     * Set just before a custom-mode chain wraps to frame 0, so the delay for that frame is
     * customDuration. Each run clears it again, so later frames use the normal interval.
     */
    private boolean customDelayEnabled;
    private int[] frameDurations;
    /**
     * Each play method compares the current index with this to choose between advancing and
     * wrapping or ending. frames must hold at least one id, since the first run reads frames[0].
     */
    private int lastFrameIndex;

    private boolean loop;

    private boolean paused;

    /**
     * start() only checks whether resumeState is zero and chooses the mode again from the fields,
     * so these values just mark that a paused run has saved its frame.
     */
    private static final int RESUME_CUSTOM_DURATION = 2;
    private static final int RESUME_FRAME_DURATIONS = 3;
    private static final int RESUME_CUSTOM_OR_FRAME_DURATIONS = 1;
    private static final int RESUME_FRAMES = 4;
    private int resumeFrame;
    private int resumeState;
    private AnimationListener listener;
    /**
     * 构造方法
     * 
     * @param imageView
     *            举例：ImageView imageView = (ImageView) findViewById(R.id.image);
     * @param frameResIDs
     *            举例：int frameResIDs[] = { R.drawable.frame01, R.drawable.frame02 };
     * @param frameDuration
     *            间隔多少毫秒播放下一帧
     * @param loop
     *            是否循环播放
     */
    public FrameAnimation(ImageView imageView, int[] frameResIDs, int frameDuration, boolean loop) {
        this.imageView = imageView;
        this.frames = frameResIDs;
        this.frameDuration = frameDuration;
        this.lastFrameIndex = frameResIDs.length - 1;
        this.loop = loop;
    }

    public FrameAnimation(ImageView imageView, int[] frameResIDs, int[] frameDurations, boolean loop) {
        this.imageView = imageView;
        this.frames = frameResIDs;
        this.frameDurations = frameDurations;
        this.lastFrameIndex = frameResIDs.length - 1;
        this.loop = loop;
    }

    /**
     * loop stays false here, but the custom-duration play methods always wrap to frame 0 and never
     * call onAnimationEnd.
     */
    public FrameAnimation(ImageView imageView, int[] frameRes, int frameDuration, int customDuration) {
        this.imageView = imageView;
        this.frames = frameRes;
        this.frameDuration = frameDuration;
        this.customDuration = customDuration;
        this.lastFrameIndex = frameRes.length - 1;
    }

    /**
     * This constructor posts frame 0 at once, so playback runs without start(). frameDurations
     * needs an entry for every frame index.
     */
    public FrameAnimation(ImageView imageView, int[] frameRes, int[] frameDurations, int customDuration) {
        this.imageView = imageView;
        this.frames = frameRes;
        this.frameDurations = frameDurations;
        this.customDuration = customDuration;
        this.lastFrameIndex = frameRes.length - 1;
        playCustomOrFrameDurations(0);

    }

    /**
     * 开始播放动画
     */
    public void start() {
        if (paused && resumeState == 0) {
            // The posted run has not fired yet; clearing the flag lets it continue.
            paused = false;
            return;
        }
        paused = false;
        // Takes the frame a paused run saved, or 0 on a fresh start, and resets both resume fields
        // so the next pause saves its own frame.
        int frame = resumeFrame;
        resumeState = 0;
        resumeFrame = 0;
        if (frameDurations == null) {
            if (customDuration > 0) {
                playCustomDuration(frame);
            } else {
                playFrames(frame);
            }
        } else if (customDuration > 0) {
            playCustomOrFrameDurations(frame);
        } else {
            playFrameDurations(frame);
        }
    }

    private void playFrames(final int frameIndex) {
        imageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (paused) {
                    if (paused) {
                        resumeState = RESUME_FRAMES;
                        resumeFrame = frameIndex;
                    }
                    return;
                }
                // Fires whenever frame 0 is shown, so it repeats on each loop pass and also when
                // resuming at frame 0.
                if (frameIndex == 0) {
                    if (listener != null) {
                        listener.onAnimationStart();
                    }
                }
                // 设置背景为frameIndex这一帧的图片
                imageView.setBackgroundResource(frames[frameIndex]);

                if (frameIndex == lastFrameIndex) { // 已经播放完最后一帧
                    if (loop) { // 循环播放
                        if (listener != null) {
                            listener.onAnimationRepeat();
                        }
                        playFrames(0);

                    } else {
                        if (listener != null) {
                            listener.onAnimationEnd();
                        }
                    }
                } else { // 播放下一帧
                    playFrames(frameIndex + 1);
                }
            }
        }, frameDuration);
    }

    /**
     * Example with 3 frames, frameDuration 100 and customDuration 2000: frames 0, 1 and 2 show at
     * 100, 200 and 300 ms, and frame 0 shows again at 2300 ms.
     */
    private void playCustomDuration(final int frameIndex) {
        imageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (paused) {
                    if (paused) {
                        resumeState = RESUME_CUSTOM_DURATION;
                        resumeFrame = frameIndex;
                    }
                    return;
                }
                customDelayEnabled = false;
                if (frameIndex == 0) {
                    if (listener != null) {
                        listener.onAnimationStart();
                    }
                }
                // 设置背景为frameIndex这一帧的图片
                imageView.setBackgroundResource(frames[frameIndex]);
                if (frameIndex == lastFrameIndex) { // 已经播放完最后一帧
                    if (listener != null) {
                        listener.onAnimationRepeat();
                    }
                    customDelayEnabled = true;
                    playCustomDuration(0);
                } else { // 播放下一帧
                    playCustomDuration(frameIndex + 1);
                }
            }
        }, customDelayEnabled && customDuration > 0 ? customDuration : frameDuration);
    }

    /**
     * The delay before frame i is frameDurations[i]. With {100, 200, 300}, the frames show at 100,
     * 300 and 600 ms.
     */
    private void playFrameDurations(final int frameIndex) {
        imageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (paused) {
                    if (paused) {
                        resumeState = RESUME_FRAME_DURATIONS;
                        resumeFrame = frameIndex;
                    }
                    return;
                }
                if (frameIndex == 0) {
                    if (listener != null) {
                        listener.onAnimationStart();
                    }
                }
                // 设置背景为frameIndex这一帧的图片
                imageView.setBackgroundResource(frames[frameIndex]);

                if (frameIndex == lastFrameIndex) { // 已经播放完最后一帧
                    if (loop) { // 循环播放
                        if (listener != null) {
                            listener.onAnimationRepeat();
                        }
                        playFrameDurations(0);
                    } else {
                        if (listener != null) {
                            listener.onAnimationEnd();
                        }
                    }
                } else { // 播放下一帧
                    playFrameDurations(frameIndex + 1);
                }
            }
        }, frameDurations[frameIndex]);
    }

    /**
     * 播放自定义间隔或者原有间隔
     *
     * @param frameIndex
     */
    private void playCustomOrFrameDurations(final int frameIndex) {
        imageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (paused) {
                    resumeState = RESUME_CUSTOM_OR_FRAME_DURATIONS;
                    resumeFrame = frameIndex;
                    return;
                }
                customDelayEnabled = false;
                if (frameIndex == 0) {
                    if (listener != null) {
                        listener.onAnimationStart();
                    }
                }
                imageView.setBackgroundResource(frames[frameIndex]);
                if (frameIndex == lastFrameIndex) { // 已经播放完最后一帧
                    if (listener != null) {
                        listener.onAnimationRepeat();
                    }
                    customDelayEnabled = true;
                    playCustomOrFrameDurations(0);
                } else { // 播放下一帧
                    playCustomOrFrameDurations(frameIndex + 1);
                }
            }
        }, customDelayEnabled && customDuration > 0 ? customDuration : frameDurations[frameIndex]);
    }

    /**
     * 停止播放动画
     */
    public void pause() {
        // Takes effect when the next posted run fires, and the frame on screen stays until
        // start().
        paused = true;
    }

    /**
     * Same effect as pause(), so a later start() resumes from the saved frame, not from frame 0.
     */
    public void stop() {
        pause();
    }

    /**
     * Each call site checks for a null listener. Only playFrames and playFrameDurations send
     * onAnimationEnd, and only when loop is false.
     */
    public interface AnimationListener {
        void onAnimationStart();
        void onAnimationRepeat();
        void onAnimationEnd();
    }
}
