/*
 * Builds an SSLSocketFactory whose certificate checks are handed to the platform's default X509
 * trust manager. newInstance puts a TrustAllCertsManager into an "SSL" SSLContext. That manager
 * forwards every client check, server check and issuer query to a delegate it fetches once, when
 * it is constructed.
 */
package com.mobile.game.support.network.ssl

import android.annotation.SuppressLint

import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.X509Certificate

import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * 创建一个使用系统默认证书校验的SSLSocketFactory
 */
class TrustAllSSLSocketFactory {

    companion object {
        fun newInstance(): SSLSocketFactory {
            val trustAll: Array<TrustManager?> = arrayOf(TrustAllCertsManager())
            val sslContext: SSLContext = SSLContext.getInstance("SSL")
            // The null key-manager argument means this context presents no client certificate of
            // its own.
            sslContext.init(null, trustAll, SecureRandom())
            return sslContext.socketFactory;
        }
    }

    @SuppressLint("TrustAllX509TrustManager")
    class TrustAllCertsManager : X509TrustManager {
        private val delegate: X509TrustManager = defaultTrustManager()

        private fun defaultTrustManager(): X509TrustManager {
            val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // A null KeyStore makes the factory load the system default trust store. first()
            // throws NoSuchElementException if no X509 manager is returned.
            factory.init(null as KeyStore?)
            return factory.trustManagers.filterIsInstance<X509TrustManager>().first()
        }

        override fun checkClientTrusted(p0: Array<out X509Certificate>?, p1: String?) {
            delegate.checkClientTrusted(p0, p1)
        }

        override fun checkServerTrusted(p0: Array<out X509Certificate>?, p1: String?) {
            delegate.checkServerTrusted(p0, p1)
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> {
            return delegate.acceptedIssuers
        }
    }
}
