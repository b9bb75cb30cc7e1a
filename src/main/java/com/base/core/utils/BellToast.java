/*
 * Shows toast messages on the main thread and drops repeats of the same text. Each public overload
 * fills in a default context or a LONG duration and ends in the four-argument showToast. That
 * method moves work to the main thread if needed and then calls doShowToast. The static oldMsg and
 * mShowTime fields hold the last text shown and when it was shown, and doShowToast alone reads and
 * updates them.
 */
package com.base.core.utils;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.base.core.BaseApp;
import com.hjq.toast.Toaster;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;

public class BellToast {
    private static String oldMsg;

    private static long mShowTime;

    public static void replaceToast(Context context, String text) {
        BellToast.showToast(context, text, Toast.LENGTH_LONG);
    }

    public static void showShortToast(String text) {
        BellToast.showToast(null, text, Toast.LENGTH_SHORT);
    }


    public static void showToast(String text) {
        BellToast.showToast(null, text, Toast.LENGTH_LONG);
    }

    public static void showToast(Context context, String text) {
        // The passed context is not used; the application context from BaseApp is always given
        // instead.
        BellToast.showToast(BaseApp.getContext(), text, Toast.LENGTH_LONG);
    }

    public static void showToast(Context context, final String text,
                                 final int duration) {
        // A call from any other thread is posted to the main thread, and the posted call always
        // uses the application context. The caller's context is dropped so that no Activity is
        // held by the posted Runnable.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            CoreUtils.runInMainThread(new Runnable() {
                public void run() {
                    doShowToast(BaseApp.getContext(), text, duration);
                }
            });
            return;
        }

        if (context == null) {
            doShowToast(BaseApp.getContext(), text, duration);
        } else {
            doShowToast(context, text, duration);
        }

    }

    // The same message is shown again only after 3 seconds
    private static void doShowToast(Context context, String Text, int duration) {
        // Null context, null text and empty text are silently ignored and leave the duplicate
        // state unchanged.
        if (context == null || TextUtils.isEmpty(Text)) {
            return;
        }
        try {
            // New text is shown at once and restarts the window. For example, "A" at t=0 is shown,
            // "A" again at t=2000 is dropped, and "A" at t=3500 is shown again.
            if (TextUtils.isEmpty(oldMsg) || !oldMsg.equals(Text)) {
                // When the Toaster library is initialised it shows the message, and the duration
                // argument is not passed to it. Otherwise a centred platform Toast is used.
                if (Toaster.isInit()) {
                    Toaster.show(Text);
                } else {
                    Toast toast = Toast.makeText(context, Text, duration);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                oldMsg = Text;
                mShowTime = System.currentTimeMillis();
            } else {
                if ((System.currentTimeMillis() - mShowTime) < 3000) {
                    // A dropped repeat does not update mShowTime, so the 3000 ms window still
                    // counts from the last time the text was actually shown.
                    return;
                }

                if (Toaster.isInit()) {
                    Toaster.show(Text);
                } else {
                    Toast toast = Toast.makeText(context, Text, duration);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }

                oldMsg = Text;
                mShowTime = System.currentTimeMillis();
            }
        } catch (Exception e) {
            // Any failure while showing a toast is logged and swallowed, so a toast error never
            // reaches the caller.
            L.f("doShowToast", "error msg: " + e.getMessage());
        }
    }

    public static void showToast(Context context, int strID, int duration) {
        // The context must be non-null here, because it resolves the string resource before any
        // null fallback applies.
        BellToast.showToast(context, context.getString(strID), duration);

    }

    public static void showToast(Context ctx, int strID) {
        BellToast.showToast(ctx, strID, Toast.LENGTH_LONG);
    }
}
