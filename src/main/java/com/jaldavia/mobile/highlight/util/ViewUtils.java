/*
 * Static view helpers that copy a view's drawing cache into a separate bitmap, compute a view's
 * rectangle relative to an ancestor by summing hit-rect offsets up the parent chain, and run a
 * scale bounce animation. The methods share no state. getRelativeRect reads measured sizes, so it
 * gives useful results only after layout.
 */
package com.jaldavia.mobile.highlight.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 布局相关
 */
public class ViewUtils {

    /**
     * 截图
     *
     * @param view view
     */
    public static Bitmap captureBitmap(View view) {
        // Stays null if the view produced no drawing cache.
        Bitmap result = null;
        // Capture screenshot.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        Bitmap cache = view.getDrawingCache();
        // The cache is copied before it is turned off, because disabling the cache releases the
        // cached bitmap; it is turned off again only when a cache was produced.
        if (cache != null) {
            result = Bitmap.createBitmap(cache);
            view.setDrawingCacheEnabled(false);
        }
        return result;
    }

    /**
     * 获取控件相对activity窗口的位置
     *
     * @param parent container activity or other view
     * @param child  view
     */
    public static Rect getRelativeRect(View parent, View child) {

        if (child == null || parent == null) {
            return null;
        }

        // When the child's context is an Activity, the walk also stops at the window's decor view;
        // otherwise decorView stays null, and the loop ends only at parent or at a view with no
        // parent.
        View decorView = null;
        Context context = child.getContext();
        if (context instanceof Activity) {
            decorView = ((Activity) context).getWindow().getDecorView();
        }

        View targetView = child;
        Rect getRect = new Rect();
        Rect resultRect = new Rect();
        // 如果控件就是传入控件
        if (child == parent) {
            child.getHitRect(getRect);
            return getRect;
        }
        // Adds each ancestor's left/top within its own parent; e.g. a child at (10,20) in a layout
        // at (0,100) directly under parent gives (10,120).
        while (targetView != decorView && targetView != parent) {
            targetView.getHitRect(getRect);

            if (!targetView.getClass().equals("NoSaveStateFrameLayout")) {
                resultRect.left += getRect.left;
                resultRect.top += getRect.top;
            }

            targetView = (View) targetView.getParent();

            // The chain ended before reaching parent, so there is no relative position to report.
            if (targetView == null) {
                return null;
            }

            // When the next ancestor sits directly in a ViewPager, the loop jumps to the pager, so
            // that ancestor's offset inside the pager is not added.
            if ((targetView.getParent() != null) && (targetView.getParent() instanceof ViewPager)) {
                targetView = (View) targetView.getParent();
            }
        }

        // Size comes from the child's measured dimensions, not from a hit rect.
        resultRect.right = resultRect.left + child.getMeasuredWidth();
        resultRect.bottom = resultRect.top + child.getMeasuredHeight();
        return resultRect;
    }

    /**
     * 控件回弹动画
     *
     * @param view view
     */
    public static void playBounce(View view) {
        if (view == null) {
            return;
        }

        // Both axes run the keyframes 0.8, 1.3, 1.1 and 1 together over 500 ms and end at normal
        // size.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", new float[]{0.8f, 1.3f, 1.1f, 1f});
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", new float[]{0.8f, 1.3f, 1.1f, 1f});
        AnimatorSet bouncer = new AnimatorSet();
        bouncer.play(scaleX).with(scaleY);
        bouncer.setDuration(500);
        bouncer.start();
    }

    /**
     * 播放回弹动画
     *
     * @param view
     * @param duration
     */
    public static void playBounceDuration(View view, long duration) {
        // Same bounce with a caller-chosen duration; the view must be non-null here, because this
        // method has no null check.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", new float[]{0.8f, 1.3f, 1.1f, 1f});
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", new float[]{0.8f, 1.3f, 1.1f, 1f});
        AnimatorSet bouncer = new AnimatorSet();
        bouncer.play(scaleX).with(scaleY);
        bouncer.setDuration(duration);
        bouncer.start();
    }
}
