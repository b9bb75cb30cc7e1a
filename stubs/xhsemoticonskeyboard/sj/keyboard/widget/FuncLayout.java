// Stand-in for XhsEmoticonsKeyboard (sj.keyboard): the panel under an input bar that shows one of its function views (keyed by an int) in place of the soft keyboard.
package sj.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import sj.keyboard.utils.EmoticonsKeyboardUtils;

import java.util.ArrayList;
import java.util.List;

public class FuncLayout extends LinearLayout {

    public static final int DEF_KEY = Integer.MIN_VALUE;

    public interface OnFuncChangeListener {
        void onFuncChange(int key);
    }

    public interface OnFuncKeyBoardListener {
        void OnFuncPop(int height);

        void OnFuncClose();
    }

    private final SparseArray<View> funcViews = new SparseArray<>();
    private final List<OnFuncKeyBoardListener> keyBoardListeners = new ArrayList<>();
    private OnFuncChangeListener onFuncChangeListener;
    private int currentFuncKey = DEF_KEY;
    private int height;

    public FuncLayout(Context context) {
        this(context, null);
    }

    public FuncLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addFuncView(int key, View view) {
        if (funcViews.get(key) != null) {
            return;
        }
        funcViews.put(key, view);
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setVisibility(GONE);
    }

    /** Shows the function view of this key and hides the others. */
    public void showFuncView(int key) {
        if (funcViews.get(key) == null) {
            return;
        }
        for (int i = 0; i < funcViews.size(); i++) {
            funcViews.valueAt(i).setVisibility(funcViews.keyAt(i) == key ? VISIBLE : GONE);
        }
        currentFuncKey = key;
        setVisibility(true);
        if (onFuncChangeListener != null) {
            onFuncChangeListener.onFuncChange(key);
        }
        for (OnFuncKeyBoardListener listener : keyBoardListeners) {
            listener.OnFuncPop(height);
        }
    }

    /**
     * The function view of this key in place of the keyboard; if it already shows, the keyboard
     * comes back instead, for the edit text.
     */
    public void toggleFuncView(int key, boolean isSoftKeyboardPop, EditText editText) {
        if (currentFuncKey == key && getVisibility() == VISIBLE) {
            hideAllFuncView();
            EmoticonsKeyboardUtils.openSoftKeyboard(editText);
            return;
        }
        if (isSoftKeyboardPop) {
            EmoticonsKeyboardUtils.closeSoftKeyboard(getContext());
        }
        showFuncView(key);
    }

    public void hideAllFuncView() {
        for (int i = 0; i < funcViews.size(); i++) {
            funcViews.valueAt(i).setVisibility(GONE);
        }
        currentFuncKey = DEF_KEY;
        setVisibility(false);
        for (OnFuncKeyBoardListener listener : keyBoardListeners) {
            listener.OnFuncClose();
        }
    }

    public int getCurrentFuncKey() {
        return currentFuncKey;
    }

    /** true: no function view shows (at most the soft keyboard). */
    public boolean isOnlyShowSoftKeyboard() {
        return currentFuncKey == DEF_KEY;
    }

    /** The panel takes the keyboard's height. */
    public void updateHeight(int height) {
        this.height = height;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null && params.height != height) {
            params.height = height;
            setLayoutParams(params);
        }
    }

    public void setVisibility(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnFuncChangeListener(OnFuncChangeListener listener) {
        this.onFuncChangeListener = listener;
    }

    public void addOnKeyBoardListener(OnFuncKeyBoardListener listener) {
        keyBoardListeners.add(listener);
    }
}
