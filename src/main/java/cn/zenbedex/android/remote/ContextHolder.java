package cn.zenbedex.android.remote;

import android.content.Context;

/** The context a guarded call runs for. */
public final class ContextHolder {
    private final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
