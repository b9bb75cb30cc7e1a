/*
 * Reads identifier support from a content provider instead of a bound service. start reports the
 * source as connected at once, and each isServiceAvailable call acquires a provider client,
 * invokes one provider method and interprets the returned bundle. The token, id and name getters
 * return null, so this source only answers whether support exists and supplies its key.
 */
package cn.zenbedex.android.remote;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.BaseBundle;

import androidx.annotation.Nullable;

import java.util.concurrent.ThreadPoolExecutor;

import cn.zenbedex.android.identifier.source.IdCallback;
import cn.zenbedex.android.identifier.source.IdentifierSource;

public final class ProviderQueryClient extends IdentifierSource {
    /**
     * Parsed once when the class is initialised and shared by all instances.
     */
    private static final Uri PROVIDER_URI = Uri.parse(decodeString("", 125));

    public ProviderQueryClient(Context context, IdCallback callback) {
        super(context, callback);
    }

    // Calls the content provider; support is reported only when the returned status code is 0
    private boolean queryProviderFlag() {
        String method = decodeString("", 14);
        String flagKey = decodeString("", 31);
        try {
            BaseBundle bundle;
            // An unstable client is used so that a crash of the provider process surfaces here as
            // an exception, which the catch turns into false, rather than taking this process
            // down.
            ContentProviderClient client = this.context.getContentResolver().acquireUnstableContentProviderClient(PROVIDER_URI);
            if (client != null) {
                bundle = client.call(method, null, null);
                // The client is held only for the single call and closed right after it.
                client.close();
            } else {
                bundle = null;
            }
            // The status defaults to -1, so a bundle without the status key fails just like a
            // non-zero code; for example, a status of 3 gives false.
            if (bundle == null || bundle.getInt(decodeString("", 114), -1) != 0) {
                return false;
            }
            // Once the status is 0, the flag defaults to true, so a missing flag key still reports
            // support.
            return bundle.getBoolean(flagKey, true);
        } catch (Exception e) {
            logException(e);
            return false;
        }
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
                bytes[index] = (byte) (("".indexOf(chars[pos]) << 4) | "".indexOf(chars[pos + 1]));
            }
            byte mask = (byte) (key ^ 48);
            byte value = (byte) (bytes[0] ^ 92);
            bytes[0] = value;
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
    @Nullable
    public final String getServiceToken() {
        return null;
    }

    @Override
    public final String getServiceKey() {
        return decodeString("", 78);
    }

    @Override
    public final boolean isServiceAvailable() {
        // Nothing is cached, so every availability check queries the provider again.
        return queryProviderFlag();
    }

    @Override
    @Nullable
    public final String getServiceId() {
        return null;
    }

    @Override
    @Nullable
    public final String getServiceName() {
        return null;
    }

    @Override
    public final void start(ThreadPoolExecutor executor) {
        // Nothing has to be bound, so the callback is notified directly on the calling thread.
        this.callback.notifyConnected(this);
    }
}
