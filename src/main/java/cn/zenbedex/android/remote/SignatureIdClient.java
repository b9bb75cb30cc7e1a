/*
 * Binds to a remote identifier service and answers each token, id or name query with one call that
 * carries the app's package name, a hex digest of its first signing certificate and a per-query
 * selector string. The proxy, package name and digest are static and shared by all instances. The
 * proxy is replaced on each connection, while the other two are computed lazily on the first query
 * and then reused. Availability comes from actually fetching the id, and a missing connection, a
 * failure or an empty reply yields null.
 */
package cn.zenbedex.android.remote;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.security.MessageDigest;

import cn.zenbedex.android.common.lookup.StringLookup;
import cn.zenbedex.android.core.guard.GuardedCall;
import cn.zenbedex.android.identifier.source.BoundIdentifierSource;
import cn.zenbedex.android.identifier.source.IdCallback;

public final class SignatureIdClient extends BoundIdentifierSource {
    /**
     * Static, so a connection made by one instance serves queries from all of them.
     */
    private static IdentifierService service;
    /**
     * Computed on first use; stays null when the package reports no signatures, so later queries
     * try again.
     */
    private static String signatureHash;
    /**
     * Starts empty so the first query fills it from the context; package-visible rather than
     * private.
     */
    static String packageName = "";

    public SignatureIdClient(Context context, IdCallback callback) {
        super(context, callback);
    }

    /**
     * Returns null without touching the package manager or the digest while no proxy is stored.
     */
    private static String queryIfConnected(Context context, String str) {
        if (service == null) {
            return null;
        }
        return queryIdentifier(context, str);
    }

    // Queries the service with the package name and the hex digest of its first signing certificate
    @SuppressLint({"PackageManagerGetSignatures"})
    private static String queryIdentifier(Context context, String str) {
        String result = null;
        try {
            if (TextUtils.isEmpty(packageName)) {
                packageName = context.getPackageName();
            }
            if (TextUtils.isEmpty(signatureHash)) {
                // Package info is obtained through GuardedCall.run with a context holder, and only
                // the first signature is hashed.
                Signature[] signatures = ((PackageInfo) GuardedCall.run(GuardedCall.NAMES[1], new ContextHolder(context))).signatures;
                if (signatures != null && signatures.length > 0) {
                    MessageDigest instance = MessageDigest.getInstance(decodeString("", 123));
                    byte[] encoded = signatures[0].toByteArray();
                    instance.update(encoded);
                    byte[] digest = instance.digest();
                    StringBuilder stringBuilder = new StringBuilder();
                    int length = digest.length;
                    for (int i = 0; i < length; i++) {
                        // OR-ing with 256 forces three hex digits, and the last two are kept to
                        // give a leading zero: byte 0x0A becomes 266, "10a", "0a"; byte -1 becomes
                        // 511, "1ff", "ff".
                        stringBuilder.append(Integer.toHexString((digest[i] & 255) | 256).substring(1, 3));
                    }
                    signatureHash = stringBuilder.toString();
                }
            }
            // If the cast to Proxy2 or the remote call throws, the catch returns null; a
            // still-null digest is passed through as is.
            result = ((IdentifierService.Stub.Proxy2) service).getIdentifier(packageName, signatureHash, str);
            // Empty replies become null, so callers need only a null check.
            return TextUtils.isEmpty(result) ? null : result;
        } catch (Throwable e) {
            return null;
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
                // Each pair of characters gives one byte, so index 1 reads characters 2 and 3.
                bytes[index] = (byte) (("".indexOf(chars[pos]) << 4) | "".indexOf(chars[pos + 1]));
            }
            byte mask = (byte) (key ^ 101);
            byte value = (byte) (bytes[0] ^ 101);
            bytes[0] = value;
            for (int index = 1; index < count; index++) {
                // Chained decoding: each byte is unmasked with the previously decoded byte, so the
                // order of steps matters.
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
        // An explicit component plus an action fully determines the target service.
        intent.setComponent(new ComponentName(decodeString("", 57), decodeString("", 108)));
        intent.setAction(decodeString("", 109));
        return intent;
    }

    @Override
    public final String getServiceToken() {
        return queryIfConnected(this.context, decodeString("", 23));
    }

    @Override
    public final String getServiceKey() {
        return decodeString("", 35);
    }

    @Override
    public final boolean isServiceAvailable() {
        // Costs a full remote id query, and because empty replies already become null, it is true
        // only for a non-null id.
        return !TextUtils.isEmpty(getServiceId());
    }

    @Override
    public final String getServiceId() {
        return queryIfConnected(this.context, decodeString("", 16));
    }

    @Override
    public final String getServiceName() {
        return queryIfConnected(this.context, decodeString("", 92));
    }

    @Override
    @Nullable
    public final String getSignatureKey() {
        // Uses the same decoded string that getServiceToken passes as its selector, but resolves
        // it locally through StringLookup rather than through the remote service.
        return StringLookup.lookup(decodeString("", 23));
    }

    @Override
    protected final void onServiceConnected(IBinder binder) {
        // Writing the static field means a newer connection from any instance replaces the proxy
        // for all of them.
        service = IdentifierService.Stub.asInterface(binder);
        this.callback.notifyConnected(this);
    }
}
