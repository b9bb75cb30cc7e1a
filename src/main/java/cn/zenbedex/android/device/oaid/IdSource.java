package cn.zenbedex.android.device.oaid;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.ThreadPoolExecutor;

/** One way of reading the device's advertising and unique ids; tells its callback when it can be read. */
public abstract class IdSource {
    protected final Context context;
    protected final SourceCallback callback;

    public IdSource(Context context, SourceCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public abstract String getOaid();

    public String getVaid() {
        return null;
    }

    public abstract String getAaid();

    public abstract boolean isSupported();

    public abstract String getUniqueId();

    public abstract String getFallbackId();

    /** Gets the source ready; the callback hears when it is. */
    public abstract void runWithExecutor(ThreadPoolExecutor threadPoolExecutor);

    protected static void notifyCallback(IdSource source) {
        if (source.callback != null) {
            source.callback.notifyConnected(source);
        }
    }

    protected final void log(String message) {
        Log.w(getClass().getSimpleName(), message);
    }
}
