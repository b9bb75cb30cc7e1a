// Stand-in for XhsEmoticonsKeyboard (sj.keyboard): a layout that tells when the soft keyboard rises (and how high) or closes, from its own change of height.
package sj.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class AutoHeightLayout extends RelativeLayout {

    private int maxHeight;
    private boolean softKeyboardShown;

    public AutoHeightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (oldw != w) {
            maxHeight = h;
            return;
        }
        maxHeight = Math.max(maxHeight, Math.max(h, oldh));
        int keyboard = maxHeight - h;
        int threshold = Math.round(100 * getResources().getDisplayMetrics().density);
        if (keyboard > threshold) {
            if (!softKeyboardShown) {
                softKeyboardShown = true;
                onSoftKeyboardHeightChanged(keyboard);
                OnSoftPop(keyboard);
            }
        } else if (softKeyboardShown) {
            softKeyboardShown = false;
            OnSoftClose();
        }
    }

    public boolean isSoftKeyboardPop() {
        return softKeyboardShown;
    }

    /** The soft keyboard rose, this many pixels high. */
    public void OnSoftPop(int height) {
    }

    /** The soft keyboard closed. */
    public void OnSoftClose() {
    }

    public abstract void onSoftKeyboardHeightChanged(int height);
}
