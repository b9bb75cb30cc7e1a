package com.jaldavia.ui;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.dalvenix.core.CoreApp;
import com.dalvenix.core.CoreUtils;
import com.hjq.toast.Toaster;

/**
 * Short toasts from any thread: through Toaster once it is initialised, else a plain Toast on the
 * application context. Empty texts show nothing.
 */
public class BaseToast {

    public static void show(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        CoreUtils.runInMainThread(() -> {
            if (Toaster.isInit()) {
                Toaster.show(text);
                return;
            }
            Context context = CoreApp.getContext();
            if (context != null) {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void i(CharSequence text) {
        show(text);
    }

    public static void showText(CharSequence text) {
        show(text);
    }

    public static void showTextRes(int resId) {
        Context context = CoreApp.getContext();
        if (context != null) {
            show(context.getString(resId));
        }
    }
}
