/*
 * Reads an identifier from the KeyguardManager system service by reflection. isSupported and
 * getUniqueId each look up a no-argument method on the manager's runtime class by a decoded name
 * and invoke it. Any failure becomes false or null. getOaid and getFallbackId always return null,
 * and runWithExecutor notifies immediately because there is no connection to wait for.
 */
package cn.zenbedex.android.remote;

import android.app.KeyguardManager;
import android.content.Context;

import androidx.annotation.Nullable;

import java.util.concurrent.ThreadPoolExecutor;

import cn.zenbedex.android.device.oaid.IdSource;
import cn.zenbedex.android.device.oaid.SourceCallback;

public final class KeyguardSource extends IdSource {
    /**
     * Can be null if the service lookup fails; both reflective methods check for that first.
     */
    private final KeyguardManager keyguardManager;

    public KeyguardSource(Context context, SourceCallback callback) {
        super(context, callback);
        this.keyguardManager = (KeyguardManager) context.getSystemService(decode("", 23));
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
            // Mask derived from key; for key 17 it is 17 ^ 23 = 6.
            byte b = (byte) (key ^ 0x17);
            byte b2 = (byte) (bArr[0] ^ 0x63);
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

    @Nullable
    @Override
    public final String getOaid() {
        return null;
    }

    @Override
    public final String getAaid() {
        return decode("", 17);
    }

    @Override
    public final boolean isSupported() {
        KeyguardManager keyguardManager = this.keyguardManager;
        if (keyguardManager == null) {
            return false;
        }
        try {
            // getDeclaredMethod searches only the runtime class itself, not its superclasses. A
            // missing method, an access failure or a non-Boolean result (failing the cast) all end
            // in the catch and give false.
            Object invoke = keyguardManager.getClass().getDeclaredMethod(decode("", 48), new Class[0]).invoke(this.keyguardManager, new Object[0]);
            if (invoke == null) {
                return false;
            }
            return ((Boolean) invoke).booleanValue();
        } catch (Throwable unused) {
            return false;
        }
    }

    @Nullable
    @Override
    public final String getUniqueId() {
        KeyguardManager keyguardManager = this.keyguardManager;
        if (keyguardManager != null) {
            try {
                Object invoke = keyguardManager.getClass().getDeclaredMethod(decode(
                        "", 124), new Class[0]).invoke(this.keyguardManager, new Object[0]);
                if (invoke == null) {
                    return null;
                }
                // Whatever type the method returns is converted with toString.
                return invoke.toString();
            } catch (Throwable unused) {
                return null;
            }
        }
        return null;
    }

    @Nullable
    @Override
    public final String getFallbackId() {
        return null;
    }

    @Override
    public final void runWithExecutor(ThreadPoolExecutor threadPoolExecutor) {
        // Nothing has to be bound or loaded first, so notifyCallback runs at once.
        ComponentServiceSource.notifyCallback(this);
    }
}
