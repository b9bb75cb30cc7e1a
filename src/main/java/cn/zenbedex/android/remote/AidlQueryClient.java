/*
 * Wraps a bound remote AIDL identifier service as an identifier source. Once a binder arrives,
 * onServiceConnected stores the proxy and notifies the callback, and the token, id and name
 * getters then forward to that remote interface. Before then, or when a remote call throws, the
 * getters return null, and availability means only that a proxy has been stored. The token and
 * name calls send this app's package name, while the id call sends no argument.
 */
package cn.zenbedex.android.remote;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import cn.zenbedex.android.identifier.source.BoundIdentifierSource;
import cn.zenbedex.android.identifier.source.IdCallback;
import deviceid.query.service.aidl.AidlService;

public final class AidlQueryClient extends BoundIdentifierSource {
    /**
     * Null until onServiceConnected runs, which is why each getter checks it before calling out.
     */
    private AidlService aidlService;

    public AidlQueryClient(Context context, IdCallback callback) {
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
                // Each output byte comes from two input characters, so index 3 reads characters 6
                // and 7 as high and low nibble; an odd trailing character is dropped because count
                // rounds down.
                int pos = index << 1;
                bytes[index] = (byte) (("".indexOf(chars[pos]) << 4) | "".indexOf(chars[pos + 1]));
            }
            byte mask = (byte) (key ^ 80);
            byte value = (byte) (bytes[0] ^ 87);
            bytes[0] = value;
            // Each later byte is unmasked with both the mask and the already decoded previous
            // byte, so the bytes must be decoded strictly left to right.
            for (int index = 1; index < count; index++) {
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
        Intent intent = new Intent();
        // The target is named by explicit package and class, so no action-based intent resolution
        // takes place.
        intent.setClassName(decodeString("", 124), decodeString("", 48));
        return intent;
    }

    @Override
    @Nullable
    public final String getServiceToken() {
        if (this.aidlService == null) {
            return null;
        }
        String packageName = this.context.getPackageName();
        try {
            return this.aidlService.getServiceToken(packageName);
        } catch (Throwable e) {
            logError(decodeString("", 42));
            return null;
        }
    }

    @Override
    public final String getServiceKey() {
        return decodeString("", 54);
    }

    @Override
    public final boolean isServiceAvailable() {
        // Reflects only that a binder was received, not that remote calls will succeed.
        return this.aidlService != null;
    }

    @Override
    @Nullable
    public final String getServiceId() {
        if (this.aidlService == null) {
            return null;
        }
        try {
            return this.aidlService.getServiceId();
        } catch (Throwable e) {
            logError(decodeString("", 118));
            return null;
        }
    }

    @Override
    @Nullable
    public final String getServiceName() {
        if (this.aidlService == null) {
            return null;
        }
        String packageName = this.context.getPackageName();
        try {
            return this.aidlService.getServiceName(packageName);
        } catch (Throwable e) {
            logError(decodeString("", 120));
            return null;
        }
    }

    @Override
    protected final void onServiceConnected(IBinder binder) {
        // The proxy is stored before notifyConnected so that getters called from within the
        // callback already see it.
        this.aidlService = AidlService.Proxy.asInterface(binder);
        this.callback.notifyConnected(this);
    }
}
