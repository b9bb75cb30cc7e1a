/*
 * Computes MD5 digests of text (as UTF-8) or of a file's bytes and renders them as 32 lower-case
 * hex digits.
 */
package com.pelridor.xchat_framework.util.util.codec;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as lower-case hex.
 */
public class MD5Utils {

    /**
     * A new digest per call keeps concurrent callers from sharing its state; the exception wraps a
     * missing algorithm, which Java platforms are required to supply.
     */
    private static MessageDigest md5() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        // Masking to 0..255 makes each byte exactly two digits, e.g. -1 gives ff.
        for (byte b : bytes) sb.append(String.format("%02x", b & 0xff));
        return sb.toString();
    }

    public static String getMD5String(String text) {
        return hex(md5().digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    public static String getFileMd5(File file) throws IOException {
        MessageDigest digest = md5();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) digest.update(buf, 0, n);
        }
        return hex(digest.digest());
    }
}
