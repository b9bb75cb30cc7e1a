/*
 * Declares a private X509TrustManager whose server check asks a primary trust manager first. When
 * that rejects the chain with a CertificateException, the same chain and auth type go to a
 * fallback manager, and any exception the fallback throws propagates to the caller.
 */
package com.talvetra.medialog.api.http;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * 用于管理ssl证书
 */
public class CertificatesParser {
    private static class MyTrustManager implements X509TrustManager {
        private X509TrustManager primaryTrustManager;
        private X509TrustManager fallbackTrustManager;

        @Override
        public void checkClientTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {

        }

        @Override
        public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
            try {
                // Only a CertificateException moves the check to the fallback; any other exception
                // from the primary check propagates unchanged.
                primaryTrustManager.checkServerTrusted(x509Certificates, s);
            } catch (CertificateException e) {
                // 主校验失败时交给备用校验器
                fallbackTrustManager.checkServerTrusted(x509Certificates, s);
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }


}
