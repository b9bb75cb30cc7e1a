/*
 * Resizes the activity's content view so the soft keyboard does not hide it. The constructor reads
 * the status bar height, takes the first child of the activity's content frame and registers a
 * global layout listener on it. On each layout pass, the visible window height is compared with
 * the root view height. The child's layout height is then set either to the visible area plus the
 * status bar height, or back to the height captured on the first layout. Exceptions during setup
 * or resizing are swallowed, which leaves the layout unchanged.
 */
package com.jaldavia.mobile.ui.web;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 键盘出现不遮挡输入框
 */
public class AndroidBug5497Workaround {

    private View contentView;
    private int lastVisibleHeight;
    private android.widget.FrameLayout.LayoutParams contentLayoutParams;
    private int statusBarHeight;
    private boolean isFirstLayout = true;
    private int fullContentHeight;

    public static void assistActivity(Activity activity) {
        // The instance stays reachable through the layout listener registered in the constructor,
        // so the caller need not keep it.
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        try {
            int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
            FrameLayout content = activity.findViewById(android.R.id.content);
            contentView = content.getChildAt(0);
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(() ->
                    AndroidBug5497Workaround.this.onGlobalLayout()
            );
            contentLayoutParams = (android.widget.FrameLayout.LayoutParams) contentView.getLayoutParams();
        } catch (Exception e) {

        }
    }

    // 窗口可见区域的高度
    private int getVisibleContentHeight() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        return (rect.bottom - rect.top);
    }

    private void onGlobalLayout() {
        // The height captured here is the value restored later, once the keyboard is judged
        // hidden.
        if (isFirstLayout) {
            //第一次加载的content全屏高度
            fullContentHeight = contentView.getHeight();
            isFirstLayout = false;
        }
        possiblyResizeContent();
    }

    private void possiblyResizeContent() {
        try {
            int currVisibleHeight = getVisibleContentHeight();
            // Work is done only when the visible height changed since the last pass; requestLayout
            // below triggers another global layout, and this check stops that pass from resizing
            // again.
            if (currVisibleHeight != lastVisibleHeight) {
                //根布局的高度
                int rootViewHeight = contentView.getRootView().getHeight();
                //差值
                int diff = rootViewHeight - currVisibleHeight;
                //是否弹出键盘 1/4屏幕作为界线
                if (diff > rootViewHeight / 4) {
                    // Example: root 2000, visible 1200, diff 800 > 500 (a quarter), status bar 60,
                    // so height = 2000 - 800 + 60 = 1260.
                    contentLayoutParams.height = rootViewHeight - diff + statusBarHeight;
                } else {
                    contentLayoutParams.height = fullContentHeight;
                }
                contentView.requestLayout();
                // Stored after the resize so the next pass with the same visible height is
                // skipped.
                lastVisibleHeight = currVisibleHeight;
            }
        } catch (Exception e) {

        }
    }
}
