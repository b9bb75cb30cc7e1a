package cn.zenbedex.android.identifier.source;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.ThreadPoolExecutor;

/** One vendor service that gives the device's identifiers; tells its callback when it can be read. */
public abstract class IdentifierSource {
    protected final Context context;
    protected final IdCallback callback;

    public IdentifierSource(Context context, IdCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public abstract String getServiceToken();

    public abstract String getServiceKey();

    public abstract boolean isServiceAvailable();

    public abstract String getServiceId();

    public abstract String getServiceName();

    public String getSignatureKey() {
        return null;
    }

    /** Gets the source ready; the callback hears when it is. */
    public abstract void start(ThreadPoolExecutor executor);

    protected final void logError(String message) {
        Log.e(getClass().getSimpleName(), message);
    }

    protected final void logException(Throwable e) {
        Log.e(getClass().getSimpleName(), String.valueOf(e.getMessage()), e);
    }
}
