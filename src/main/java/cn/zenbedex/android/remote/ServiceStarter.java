/*
 * Binds to a remote identifier service through an intent that carries an action, an explicit
 * component and this app's package name as an extra. When the binder arrives, it is wrapped as
 * RemoteIdService, the callback is notified, and a second service is started with an intent built
 * the same way. The getters forward to the remote interface and silently map a missing connection
 * or any thrown Throwable to null, or to false for availability, so none of their failures are
 * logged or rethrown.
 */
package cn.zenbedex.android.remote;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import cn.zenbedex.android.identifier.source.BoundIdentifierSource;
import cn.zenbedex.android.identifier.source.IdCallback;
import deviceid.bound.service.RemoteIdService;

public final class ServiceStarter extends BoundIdentifierSource {
    /**
     * Set in onServiceConnected and null before that.
     */
    private RemoteIdService service;

    public ServiceStarter(Context context, IdCallback callback) {
        super(context, callback);
    }

    // Decodes a hex-encoded string whose bytes are XOR-chained with the given key
    private static String decodeString(String str, int key) {
        try {
            int length = str.length();
            int count = length / 2;
            char[] chars = str.toCharArray();
            byte[] bytes = new byte[count];
            for (int index = 0; index < count; index++) {
                int pos = index << 1;
                // Two characters make one byte; index 2 reads characters 4 and 5, the first as the
                // high nibble.
                bytes[index] = (byte) (("".indexOf(chars[pos]) << 4) | "".indexOf(chars[pos + 1]));
            }
            byte mask = (byte) (key ^ 67);
            byte value = (byte) (bytes[0] ^ 83);
            bytes[0] = value;
            for (int index = 1; index < count; index++) {
                // Decoded bytes feed the next step, so byte i depends on every byte before it.
                value = (byte) ((bytes[index] ^ value) ^ mask);
                bytes[index] = value;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    protected final Intent createIntent() {
        Intent intent = new Intent(decodeString("", 88));
        intent.setClassName(decodeString("", 53), decodeString("", 78));
        // The package name is read from the context each time the intent is built.
        intent.putExtra(decodeString("", 119), this.context.getPackageName());
        return intent;
    }

    @Override
    @Nullable
    public final String getServiceToken() {
        String result = null;
        if (this.service != null) {
            try {
                result = this.service.getServiceToken();
            } catch (Throwable e) {
            }
        }
        return result;
    }

    @Override
    public final String getServiceKey() {
        return decodeString("", 73);
    }

    @Override
    public final boolean isServiceAvailable() {
        // Unlike a plain null check, availability here is asked from the remote service, so a
        // bound service can still report false.
        boolean available = false;
        if (this.service != null) {
            try {
                available = this.service.isServiceAvailable();
            } catch (Throwable e) {
            }
        }
        return available;
    }

    @Override
    @Nullable
    public final String getServiceId() {
        String result = null;
        if (this.service != null) {
            try {
                result = this.service.getServiceId();
            } catch (Throwable e) {
            }
        }
        return result;
    }

    @Override
    @Nullable
    public final String getServiceName() {
        String result = null;
        if (this.service != null) {
            try {
                result = this.service.getServiceName();
            } catch (Throwable e) {
            }
        }
        return result;
    }

    @Override
    protected final void onServiceConnected(IBinder binder) {
        this.service = RemoteIdService.Stub.asInterface(binder);
        // The callback is notified before the companion start is attempted, so a failure there
        // cannot keep the connection from being reported.
        this.callback.notifyConnected(this);
        // Also start the companion service, in the foreground from Android O on
        try {
            Intent intent = new Intent(decodeString("", 22));
            intent.setClassName(decodeString("", 85), decodeString("", 31));
            intent.putExtra(decodeString("", 50), this.context.getPackageName());
            // startForegroundService exists only from API 26, where background service starts are
            // restricted; older releases use startService.
            if (Build.VERSION.SDK_INT < 26) {
                this.context.startService(intent);
            } else {
                this.context.startForegroundService(intent);
            }
        } catch (Throwable e) {
        }
    }
}
