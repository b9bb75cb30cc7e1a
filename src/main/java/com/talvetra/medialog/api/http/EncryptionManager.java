/*
 * Holds one random 128-bit AES key per instance and uses it in both directions with
 * AES/ECB/PKCS5Padding. encrypt Base64-encodes the text, AES-encrypts that Base64 string, and
 * Base64-encodes the ciphertext. getEncryptedKey wraps the raw AES key with an RSA public key
 * parsed from an embedded X.509 string. aesDecrypt reverses the steps: it AES-decrypts raw bytes,
 * Base64-decodes the result and reads it as UTF-8.
 */
package com.talvetra.medialog.api.http;

import android.text.TextUtils;

import com.talvetra.medialog.util.SimpleBase64;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public class EncryptionManager {
    /**
     * Created once in the constructor and shared by encryption, decryption and key export; another
     * instance cannot decrypt what this one encrypted.
     */
    private SecretKey secretKey;

    private static final Integer KEY_SIZE = 128;

    public EncryptionManager() throws Exception {
        secretKey = generateAesKey();
    }

    /**
     * The input is the Base64 text produced by encrypt, and the output is Base64 of the AES
     * ciphertext.
     */
    private String aesEncrypt(String chiperText) throws Exception {
        if (secretKey == null) {
            throw new Exception("AES 秘钥生成失败");
        }

        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");

        byte[] cipherBytes = chiperText.getBytes("UTF-8");

        cipher.init(Cipher.ENCRYPT_MODE, secretKey);

        byte[] encryptedCipher = cipher.doFinal(cipherBytes);

        String result = SimpleBase64.encode(encryptedCipher);

        return result;
    }

    /**
     * Used only to wrap the raw AES key bytes; PKCS1 padding limits the input to the modulus
     * length minus 11 bytes.
     */
    private String rsaEncrypt(byte[] cipherBytes) throws Exception {
        PublicKey publicKey = loadPublicKey();

        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);

        byte[] encryptedCipher = cipher.doFinal(cipherBytes);

        String result = SimpleBase64.encode(encryptedCipher);

        return result;
    }

    private SecretKey generateAesKey() throws NoSuchAlgorithmException {
        KeyGenerator keygen = KeyGenerator.getInstance("AES");
        keygen.init(KEY_SIZE);
        return keygen.generateKey();
    }

    /**
     * X509EncodedKeySpec expects a DER SubjectPublicKeyInfo, and the key is parsed again on every
     * call.
     */
    private PublicKey loadPublicKey() throws Exception {
        byte[] publicKeyData =
                SimpleBase64.decode(
                        "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAmejV19+B4k5ho5278R90\nHDNS25HcXSkEwxHn/isW4pRtN4h/Ncy7NbdFRwfRA2aaFFpuPEV4GuKPyalnBMZt\nwnsI5CEE10vPiNpn6QaGF8xUB5dQnS9zLZqPFpCX+vAHg5LFuKyP3wXeD77SmxyT\nPtP15oZRZoTVFTCsMH37X2OstApOQSXaClFf5O1x6nrsMjozLm2W6cCckP230slO\nzRJf5UvZHOX3x3QuLP884q6H4sKh+4XZM/qjZDcJ5t2canHXDRwX4BWgh0rT6ijr\nnjmkmv1jTxd8WxmcJC4e2bG4nSbfowQ8Ci4ubWlHXEwdnewSzL8qv9yPf89dINLZ\nYQIDAQAB".getBytes());

        KeyFactory keyFac = KeyFactory.getInstance("RSA");

        PublicKey pub = keyFac.generatePublic(new X509EncodedKeySpec(publicKeyData));
        return pub;
    }

    public String aesDecrypt(byte[] cipherData) throws Exception {
        // Empty input returns an empty string at once, so an empty response body never reaches the
        // cipher.
        if (cipherData.length == 0) {
            return "";
        }

        if (secretKey == null) {
            throw new Exception("AES 秘钥生成失败");
        }

        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");

        cipher.init(Cipher.DECRYPT_MODE, secretKey);

        try {
            // The input is taken as raw cipher bytes, not Base64, and the decrypted plaintext is
            // itself Base64 that is decoded before being read as UTF-8.
            byte[] decodedRawData = SimpleBase64.decode(cipher.doFinal(cipherData));
            return new String(decodedRawData, "UTF-8");
        } catch (Exception e) {
            throw new Exception("Response 解密失败");
        }
    }

    public String getEncryptedKey() throws Exception {
        if (secretKey == null) {
            throw new Exception("AES 秘钥生成失败");
        }

        // The 16 raw key bytes are RSA-encrypted and Base64-encoded so the receiver can recover
        // the same AES key.
        return rsaEncrypt(secretKey.getEncoded());
    }

    public String encrypt(String plainText) throws Exception {
        // Null or empty input is rejected before any encoding.
        if (TextUtils.isEmpty(plainText)) {
            throw new Exception("加密数据为空");
        }

        // This uses the platform default charset; the Base64 result is ASCII, so the UTF-8
        // conversion in aesEncrypt leaves it unchanged.
        String base64String = SimpleBase64.encode(plainText.getBytes());

        return aesEncrypt(base64String);
    }
}
