/*
 * Binds through two BoundServiceSource hooks: createIntent targets a service by action inside one
 * package, and onServiceConnected wraps the binder as a UdidInterface, stores it and calls
 * notifyCallback. getUniqueId asks the stored interface for its id and returns null before
 * connection or on any error. isSupported is true only when that id is non-empty. getVaid goes
 * through PropertyUtil.get, while getOaid and getFallbackId always return null.
 */
package cn.zenbedex.android.remote;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.zenbedex.android.common.util.PropertyUtil;
import cn.zenbedex.android.device.oaid.BoundServiceSource;
import cn.zenbedex.android.device.oaid.SourceCallback;
import vendor.udid.aidl.binder.UdidInterface;

public final class ServiceBinderSource extends BoundServiceSource {
    /**
     * Null until onServiceConnected runs, which is why getUniqueId returns null before then.
     */
    private UdidInterface identifierService;

    static {
        // The result is discarded; the call only runs decode at class load.
        decode("", 12);
    }

    public ServiceBinderSource(Context context, SourceCallback callback) {
        super(context, callback);
    }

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
            // Mask derived from key; for key 108 it is 108 ^ 110 = 2.
            byte b = (byte) (key ^ 0x6e);
            byte b2 = (byte) (bArr[0] ^ 0x40);
            bArr[0] = b2;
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
        Intent intent = new Intent(decode("", 108));
        // setPackage limits the action-based intent so it can resolve only to a service in that
        // package.
        intent.setPackage(decode("", 57));
        return intent;
    }

    @Override
    public final String getOaid() {
        return null;
    }

    @Nullable
    @Override
    public final String getVaid() {
        return PropertyUtil.get(decode("", 116));
    }

    @Override
    public final String getAaid() {
        return decode("", 37);
    }

    @Override
    public final boolean isSupported() {
        return !TextUtils.isEmpty(getUniqueId());
    }

    @Override
    public final String getUniqueId() {
        // The whole call is guarded, so remote failures produce null rather than an exception.
        try {
            UdidInterface identifierService = this.identifierService;
            if (identifierService != null) {
                return identifierService.getId();
            }
            return null;
        } catch (Throwable unused) {
            return null;
        }
    }

    @Override
    public final String getFallbackId() {
        return null;
    }

    @Override
    protected final void onServiceConnected(IBinder iBinder) {
        // Stored before notifying, so code run by the notification finds the interface already
        // set.
        this.identifierService = UdidInterface.Stub.asInterface(iBinder);
        ComponentServiceSource.notifyCallback(this);
    }
}
