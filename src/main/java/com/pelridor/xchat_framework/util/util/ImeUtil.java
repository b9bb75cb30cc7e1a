/*
 * Hides the soft keyboard for an activity; the three one-argument names all pass a null view to
 * hideKeyboard(Activity, View).
 */
package com.pelridor.xchat_framework.util.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard.
 */
public class ImeUtil {

    public static void hideKeyboard(Activity activity, View view) {
        if (activity == null) return;
        // Without a view, the focused view's window token is used, then the decor view's, so a
        // non-null view reaches the manager.
        if (view == null) view = activity.getCurrentFocus();
        if (view == null) view = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideKeyboard(Activity activity) {
        hideKeyboard(activity, null);
    }

    public static void hideIme(Activity activity) {
        hideKeyboard(activity, null);
    }

    public static void hideSoftInput(Activity activity) {
        hideKeyboard(activity, null);
    }
}
