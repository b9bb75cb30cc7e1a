/*
 * Reads identifiers without binding to a service: getOaid, getUniqueId and getFallbackId each call
 * queryProvider with a decoded id type and suffix. queryProvider turns the id type into a content
 * URI, queries it and returns one column from the first row. getVaid and isSupported go through
 * PropertyUtil.get, and isSupported compares that result with a fixed decoded value.
 * runWithExecutor needs no asynchronous work, so it calls notifyCallback straight away.
 */
package cn.zenbedex.android.remote;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.Nullable;

import java.util.concurrent.ThreadPoolExecutor;

import cn.zenbedex.android.common.util.PropertyUtil;
import cn.zenbedex.android.device.oaid.IdSource;
import cn.zenbedex.android.device.oaid.SourceCallback;

public final class ContentProviderSource extends IdSource {
    static {
        // Each result is discarded; these calls only run decode once when the class is loaded.
        decode("", 64);
        decode("", 84);
        decode("", 22);
        decode("", 86);
        decode("", 3);
        decode("", 62);
        decode("", 1);
        decode("", 41);
    }

    public ContentProviderSource(Context context, SourceCallback callback) {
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
            // Mask derived from key; for key 108 it is 108 ^ 50 = 94.
            byte b = (byte) (key ^ 0x32);
            byte b2 = (byte) (bArr[0] ^ 0x4b);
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
    public final String getOaid() {
        String suffix = decode("", 108);
        return queryProvider(decode("", 37), suffix);
    }

    @Nullable
    @Override
    public final String getVaid() {
        return PropertyUtil.get(decode("", 11));
    }

    @Override
    public final String getAaid() {
        return decode("", 106);
    }

    @Override
    public final boolean isSupported() {
        // Any exception from the lookup or the comparison makes the source report unsupported
        // instead of failing.
        try {
            String value = PropertyUtil.get(decode("", 116));
            return decode("", 5).equals(value);
        } catch (Exception unused) {
            return false;
        }
    }

    @Override
    public final String getUniqueId() {
        return queryProvider(decode("", 119), "");
    }

    @Override
    public final String getFallbackId() {
        String suffix = decode("", 108);
        return queryProvider(decode("", 45), suffix);
    }

    // Builds the provider URI for the given id type and reads a single column from it.
    private String queryProvider(String idType, String suffix) {
        // String-switch pattern: the hash is compared before equals, so each constant must stay
        // equal to the hashCode of its decoded string, or that case falls through to -1.
        int hashCode = idType.hashCode();
        int c;
        if (hashCode == 3403373 && idType.equals(decode("", 53))) {
            c = 0;
        } else if (hashCode == 2986299 && idType.equals(decode("", 91))) {
            c = 1;
        } else if (hashCode == 3611910 && idType.equals(decode("", 56))) {
            c = 2;
        } else {
            c = -1;
        }
        String uriString;
        if (c == 0) {
            // The first case uses a fixed URI and ignores suffix; the other two append suffix to
            // their base URI.
            uriString = decode("", 1);
        } else if (c == 1) {
            uriString = decode("", 90) + suffix;
        } else if (c == 2) {
            uriString = decode("", 116) + suffix;
        } else {
            // An unrecognised id type is logged and produces no result.
            log(decode("", 109));
            return null;
        }
        Uri parse = Uri.parse(uriString);
        Cursor cursor = null;
        try {
            // Exceptions from the query are swallowed and leave cursor null, which the next check
            // turns into a null result.
            cursor = this.context.getContentResolver().query(parse, null, null, null, null);
        } catch (Throwable unused) {
        }
        // Only the first row is read; a missing cursor or an empty result gives null.
        if (cursor == null || !cursor.moveToNext()) {
            return null;
        }
        String value;
        try {
            // If reading the column fails, the error is logged and the cursor is closed in the
            // finally block before null is returned.
            value = cursor.getString(cursor.getColumnIndex(decode("", 36)));
        } catch (Throwable th) {
            try {
                log(decode("", 12) + ContentProviderSource.class.getSimpleName() + decode("", 105) + th);
                Log.e(decode("", 113), decode("", 16), th);
            } finally {
                cursor.close();
            }
            return null;
        }
        cursor.close();
        return value;
    }

    @Override
    public final void runWithExecutor(ThreadPoolExecutor threadPoolExecutor) {
        ComponentServiceSource.notifyCallback(this);
    }
}
