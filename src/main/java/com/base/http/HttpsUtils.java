/*
 * Builds TLS settings for OkHttp from bundled certificates and an optional BKS client key store.
 * It also decodes response bodies whose JSON carries an "ed" field. createSSLParams gets key
 * managers and trust managers from the two helpers, then wraps any custom trust managers in
 * MyTrustManager. MyTrustManager checks a server chain against the platform trust store first and
 * the bundled certificates second. It returns the socket factory together with the trust manager
 * that OkHttp needs alongside it. decryptBody reads the static Context that HttpManager.setup
 * stores.
 */
package com.base.http;

import com.ndklib.JniUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.Json;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class HttpsUtils {

    /**
     * Both fields come from the same SSLContext setup and are handed together to OkHttp's
     * sslSocketFactory.
     */
    public static class SSLParams {
        public SSLSocketFactory socketFactory;
        public X509TrustManager trustManager;
    }
    /**
     * Returns the first X509TrustManager in the array, or null if there is none, including for an
     * empty array.
     */
    private static X509TrustManager findX509TrustManager(TrustManager[] trustManagers) {
        for (TrustManager trustManager : trustManagers) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        return null;
    }
    /**
     * 解密
     */
    public static String decryptBody(ResponseBody responseBody) {
        // When the JSON has no "ed" key the raw body text is returned unchanged; any failure while
        // reading, parsing or decrypting yields "".
        String result;
        try {
            // string() consumes the body, so the caller cannot read it again afterwards.
            result = responseBody.string();
            JSONObject result_json = Json.toJsonObject(result);
            if (result_json.has("ed")) {
                try {
                    result = JniUtils.decryptAes(HttpManager.context, result_json.getString("ed"));
                } catch (Exception e) {
                    e.printStackTrace();
                    result = "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        }
        return result;
    }

    /**
     * 创建证书
     * @param bksFile bks文件实例
     * @param password bks密码
     * @param certificates 证书文件实例列表
     * @return 返回封装证书
     */
    public static SSLParams createSSLParams(InputStream bksFile, String password, InputStream[] certificates) {
        SSLParams sslParams = new SSLParams();
        try {
            // Null when bksFile or password is null, as setCertificates always passes.
            KeyManager[] keyManagers = createKeyManagers(bksFile, password);
            TrustManager[] trustManagers =createTrustManagers(certificates);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            X509TrustManager trustManager;
            // Null when no certificates were given or loading them failed; then only the platform
            // trust store is used.
            if (trustManagers != null) {
                trustManager = new MyTrustManager(findX509TrustManager(trustManagers));
            } else {
                // 没有自定义证书时使用系统默认的校验
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init((KeyStore) null);
                trustManager = findX509TrustManager(trustManagerFactory.getTrustManagers());
            }
            // A null SecureRandom lets the SSLContext use its default source of randomness.
            sslContext.init(keyManagers, new TrustManager[]{trustManager}, null);
            sslParams.socketFactory = sslContext.getSocketFactory();
            sslParams.trustManager = trustManager;
            return sslParams;
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        } catch (KeyManagementException e) {
            throw new AssertionError(e);
        } catch (KeyStoreException e) {
            throw new AssertionError(e);
        }
    }


    private static KeyManager[] createKeyManagers(InputStream bksFile, String password) {
        if(bksFile == null || password == null) return null;
        try {
            // The one password unlocks both the BKS store and the keys inside it.
            KeyStore clientKeyStore = KeyStore.getInstance("BKS");
            clientKeyStore.load(bksFile, password.toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(clientKeyStore, password.toCharArray());
            KeyManager[] keyManagers = kmf.getKeyManagers();
            return keyManagers;
        } catch (KeyStoreException e) {
            throw new AssertionError(e);
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        } catch (UnrecoverableKeyException e) {
            throw new AssertionError(e);
        } catch (CertificateException e) {
            throw new AssertionError(e);
        } catch (IOException e) {
            throw new AssertionError(e);
        }  catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Each stream becomes one X.509 entry aliased by its position, so three streams get "0", "1"
     * and "2". Any failure is logged and null is returned, which createSSLParams treats as having
     * no custom certificates.
     */
    private static TrustManager[] createTrustManagers(InputStream... certificates) {
        if(certificates == null || certificates.length <= 0) return null;
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null makes an empty, initialized store; setCertificateEntry throws on a
            // store that was never loaded.
            keyStore.load(null);
            int i = 0;
            for (InputStream certificate : certificates) {
                String certificateAlias = Integer.toString(i++);
                keyStore.setCertificateEntry(certificateAlias, certificateFactory.generateCertificate(certificate));
                try {
                    if (certificate != null)
                        certificate.close();
                } catch (IOException e) {
                    L.error(e.getMessage());
                }
            }
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            return trustManagers;
        } catch (NoSuchAlgorithmException e) {
            L.error(e.getMessage());
        } catch (CertificateException e) {
            L.error(e.getMessage());
        } catch (KeyStoreException e) {
            L.error(e.getMessage());
        } catch (Exception e) {
            L.error(e.getMessage());
        } finally {
            // Runs on success and on failure, so streams skipped by an early exception are still
            // closed.
            for (InputStream certificate : certificates) {
                try {
                    if (certificate != null)
                        certificate.close();
                } catch (IOException e) {
                    L.error(e.getMessage());
                }
            }
        }
        return null;
    }

    private static class MyTrustManager implements X509TrustManager {
        private X509TrustManager defaultTrustManager;
        private X509TrustManager systemTrustManager;

        /**
         * defaultTrustManager comes from the platform trust store; systemTrustManager holds the
         * manager passed in, built from the bundled certificates.
         */
        public MyTrustManager(X509TrustManager localTrustManager) throws NoSuchAlgorithmException, KeyStoreException {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            defaultTrustManager = findX509TrustManager(trustManagerFactory.getTrustManagers());
            systemTrustManager = localTrustManager;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {

        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // If the platform store rejects the chain, the bundled certificates decide, and their
            // CertificateException fails the handshake.
            try {
                defaultTrustManager.checkServerTrusted(chain, authType);
            } catch (CertificateException ce) {
                systemTrustManager.checkServerTrusted(chain, authType);
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }
}
