package cn.zenbedex.android.identifier.source;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.ThreadPoolExecutor;

import cn.zenbedex.android.device.oaid.BoundServiceSource;

/**
 * An identifier source read from a bound vendor service: binds the intent of createIntent(); the
 * connected binder is handed to onServiceConnected on the executor. When the service can't be bound
 * the callback is told at once, and the source reads as empty.
 */
public abstract class BoundIdentifierSource extends IdentifierSource {
    public BoundIdentifierSource(Context context, IdCallback callback) {
        super(context, callback);
    }

    protected abstract Intent createIntent();

    protected abstract void onServiceConnected(IBinder binder);

    @Override
    public void start(ThreadPoolExecutor executor) {
        if (!BoundServiceSource.bind(context, createIntent(), executor, this::onServiceConnected)) {
            callback.notifyConnected(this);
        }
    }
}
