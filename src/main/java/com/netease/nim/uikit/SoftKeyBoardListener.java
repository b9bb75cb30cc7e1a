/*
 * Detects the soft keyboard opening or closing by watching how much of an activity's window is
 * visible on each global layout pass. The constructor registers a listener on the decor view's
 * tree observer. That listener keeps the last visible height as a baseline and reports a change
 * only when the height shrinks or grows by more than 200 pixels, then stores the new height.
 */
package com.netease.nim.uikit;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

public class SoftKeyBoardListener {
    private SoftKeyBoardListener mListener = null;
    //编写一个全局动态布局监听
    // 储存最外层布局的高度
    int rootViewVisibleHeight;


    public interface OnSoftKeyBoardChangeListener{
        void keyBoardShow(int height);
        void keyBoardHide(int height);
    }
    public SoftKeyBoardListener(final Activity activity, final OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener){
        final View rootView = activity.getWindow().getDecorView();

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            //获取当前根视图在屏幕上显示的大小
            Rect r = new Rect();


            rootView.getWindowVisibleDisplayFrame(r);

            int visibleHeight = r.height();
            //第一次显示软件
            if (rootViewVisibleHeight == 0) {
                // The first pass only records the baseline height and sends no event.
                rootViewVisibleHeight = visibleHeight;
                return;
            }

            //根视图显示高度没有变化，可以看作软键盘显示/隐藏状态没有改变
            if (rootViewVisibleHeight == visibleHeight) {
                return;
            }
            // 根视图显示高度变小超过200，可以看作软键盘显示了
            if (rootViewVisibleHeight - visibleHeight > 200) {
                if (onSoftKeyBoardChangeListener != null) {
                    // Example: baseline 1800 and now 1000, so keyBoardShow(800) is called and the
                    // baseline becomes 1000.
                    onSoftKeyBoardChangeListener.keyBoardShow( rootViewVisibleHeight - visibleHeight);
                }
                // The baseline moves only when an event fires; a change of 200 or less leaves it
                // as it was.
                rootViewVisibleHeight = visibleHeight;
                return;
            }

            //根视图显示高度变大超过200，可以看作软键盘隐藏了
            if (visibleHeight - rootViewVisibleHeight > 200) {
                if (onSoftKeyBoardChangeListener != null) {
                    // Example: baseline 1000 and now 1800, so keyBoardHide(800) is called.
                    onSoftKeyBoardChangeListener.keyBoardHide( visibleHeight - rootViewVisibleHeight);
                }
                rootViewVisibleHeight = visibleHeight;
            }
        });
    }
    public  static  void setListener(Activity activity, OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener){
        // The new instance is discarded here; it stays alive through the layout listener that
        // captured it.
        new SoftKeyBoardListener(activity,onSoftKeyBoardChangeListener);
    }


}
