package cn.zenbedex.android.device.oaid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.Consumer;

/**
 * A source read from a bound service: binds the intent of createIntent(); the connected binder is
 * handed to onServiceConnected on the executor. When the service can't be bound the callback is told
 * at once, and the source reads as empty.
 */
public abstract class BoundServiceSource extends IdSource {
    public BoundServiceSource(Context context, SourceCallback callback) {
        super(context, callback);
    }

    protected abstract Intent createIntent();

    protected abstract void onServiceConnected(IBinder iBinder);

    @Override
    public void runWithExecutor(ThreadPoolExecutor threadPoolExecutor) {
        if (!bind(context, createIntent(), threadPoolExecutor, this::onServiceConnected)) {
            notifyCallback(this);
        }
    }

    /** Binds the service of intent; its binder goes to onConnected on the executor. False when it can't be bound. */
    public static boolean bind(Context context, Intent intent, final ThreadPoolExecutor executor, final Consumer<IBinder> onConnected) {
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, final IBinder service) {
                executor.execute(() -> onConnected.accept(service));
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        try {
            boolean bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            if (!bound) {
                unbindQuietly(context, connection);
            }
            return bound;
        } catch (Throwable e) {
            unbindQuietly(context, connection);
            return false;
        }
    }

    private static void unbindQuietly(Context context, ServiceConnection connection) {
        try {
            context.unbindService(connection);
        } catch (Throwable ignored) {
        }
    }
}
