/*
 * Serves identifiers from a remote service reached through an IBinder, via two BoundServiceSource
 * hooks: createIntent builds an intent aimed at one explicit component, and onServiceConnected
 * wraps the received binder as an OaidInterface, stores it and then calls notifyCallback. getOaid,
 * getUniqueId and getFallbackId each pass this app's package name to the stored interface. They
 * return null while no interface is stored, when the context is null, or when the remote call
 * throws. isSupported depends on getUniqueId, so it stays false until a connection has delivered a
 * non-empty id.
 */
package cn.zenbedex.android.remote;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.zenbedex.android.device.oaid.BoundServiceSource;
import cn.zenbedex.android.device.oaid.SourceCallback;
import vendor.oaid.aidl.OaidInterface;

public final class ComponentServiceSource extends BoundServiceSource {
    /**
     * Assigned only in onServiceConnected, so every getter that reads it returns null until a
     * binder has arrived.
     */
    private OaidInterface service;
    /**
     * Kept here so the getters can send this app's package name with each remote call.
     */
    private Context context;

    public ComponentServiceSource(Context context, SourceCallback callback) {
        super(context, callback);
        this.context = context;
    }

    /**
     * Turns pairs of characters into bytes, looking each character up in a fixed table string to
     * get the high and low four bits. Bytes are then unmasked in a chain and built into a String.
     * Any exception is printed and yields an empty string instead of propagating.
     */
    private static String decode(String content, int key) {
        try {
            int len = content.length() / 2;
            char[] charArray = content.toCharArray();
            byte[] bArr = new byte[len];
            int i = 0;
            int i2 = 0;
            while (i2 < len) {
                int i3 = i2 << 1;
                int indexOf = "".indexOf(charArray[i3]) << 4;
                bArr[i2] = (byte) (indexOf | "".indexOf(charArray[i3 + 1]));
                i2++;
            }
            // Per-call mask taken from key; for key 41 it is 41 ^ 14 = 39.
            byte b = (byte) (key ^ 0xe);
            byte b2 = (byte) (bArr[0] ^ 0x4e);
            bArr[0] = b2;
            // Each later byte is XORed with the previous unmasked byte and the mask, so bytes must
            // be processed strictly left to right.
            while (true) {
                i++;
                if (i >= len) {
                    return new String(bArr, "");
                }
                b2 = (byte) (bArr[i] ^ (b2 ^ b));
                bArr[i] = b2;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    protected final Intent createIntent() {
        Intent intent = new Intent();
        // The two decoded values become the package and class of an explicit component, so only
        // that one service can match.
        intent.setComponent(new ComponentName(decode("", 41), decode("", 33)));
        return intent;
    }

    @Nullable
    @Override
    public final String getOaid() {
        OaidInterface identifierService = this.service;
        if (identifierService != null) {
            Context context = this.context;
            if (context != null) {
                try {
                    // Any failure of the remote call, including a RemoteException, is turned into
                    // null instead of reaching the caller.
                    return identifierService.getOaid(context.getPackageName());
                } catch (Throwable unused) {
                    return null;
                }
            }
        }
        return null;
    }

    @Override
    public final String getAaid() {
        return decode("", 81);
    }

    @Override
    public final boolean isSupported() {
        // Makes a remote call through getUniqueId, so it reports true only once connected and only
        // if the service returns a non-empty id.
        return !TextUtils.isEmpty(getUniqueId());
    }

    @Nullable
    @Override
    public final String getUniqueId() {
        OaidInterface identifierService = this.service;
        if (identifierService != null) {
            Context context = this.context;
            if (context != null) {
                try {
                    return identifierService.getUniqueId(context.getPackageName());
                } catch (Throwable unused) {
                    return null;
                }
            }
        }
        return null;
    }

    @Nullable
    @Override
    public final String getFallbackId() {
        OaidInterface identifierService = this.service;
        if (identifierService != null) {
            Context context = this.context;
            if (context != null) {
                try {
                    return identifierService.getFallbackId(context.getPackageName());
                } catch (Throwable unused) {
                    return null;
                }
            }
        }
        return null;
    }

    @Override
    protected final void onServiceConnected(IBinder iBinder) {
        // The interface is stored before notifyCallback runs; reversing the order would let
        // notified code call the getters and get null.
        this.service = OaidInterface.Stub.asInterface(iBinder);
        ComponentServiceSource.notifyCallback(this);
    }
}
