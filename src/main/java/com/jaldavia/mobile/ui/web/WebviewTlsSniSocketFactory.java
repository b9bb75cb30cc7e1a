/*
 * SSL socket factory bound to one HttpsURLConnection. It replaces an already connected plain
 * socket with a new TLS socket to the same address and port, whose SNI name comes from the
 * connection's Host header. Only the layered createSocket overload builds a socket; the other
 * overloads return null and both cipher suite lists are empty. WebDns installs it when a request
 * goes to an IP address and the original domain is in the Host header.
 */
package com.jaldavia.mobile.ui.web;

import android.net.SSLCertificateSocketFactory;

import com.dalvenix.core.log.L;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

class WebviewTlsSniSocketFactory extends SSLSocketFactory {
    HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

    private HttpsURLConnection connection;

    public WebviewTlsSniSocketFactory(HttpsURLConnection conn) {
        this.connection = conn;
    }

    private final String tag = WebviewTlsSniSocketFactory.class.getSimpleName();

    @Override
    public Socket createSocket() throws IOException {
        return null;
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws
            IOException {
        // 优先使用请求头中设置的原域名
        String peerHost = connection.getRequestProperty("Host");
        if (null == peerHost) {
            // Without a Host header, the host passed in is used, which for WebDns requests is the
            // IP.
            peerHost = host;
        }
        L.info(tag, "customized createSocket. host: " + peerHost);
        InetAddress address = s.getInetAddress();
        // The plain socket is only used for its address; the TLS socket below opens its own
        // connection to that address and port.
        if (autoClose) {
            // we don't need the socket anymore close it
            s.close();
        }
        // getDefault(0) means the handshake has no timeout.
        SSLCertificateSocketFactory sslSocketFactory = (SSLCertificateSocketFactory)
                SSLCertificateSocketFactory.getDefault(0);
        SSLSocket ssl = (SSLSocket) sslSocketFactory.createSocket(address, port);


        // Every protocol the socket supports is enabled, not only the default set.
        ssl.setEnabledProtocols(ssl.getSupportedProtocols());
        L.info(tag, "Setting SNI hostname");
        // SNI must be set before the handshake, so it comes before getSession below.
        sslSocketFactory.setHostname(ssl, peerHost);

        // getSession starts the handshake if it has not run yet, so the TLS connection is set up
        // here, before the socket is returned.
        SSLSession sslSession = ssl.getSession();
        L.info(tag, "Established " + sslSession.getProtocol() + " connection with " +
                sslSession.getPeerHost() + " using " + sslSession.getCipherSuite());
        return ssl;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return new String[0];
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return new String[0];
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        return null;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws
            IOException, UnknownHostException {
        return null;
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return null;
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int
            localPort) throws IOException {
        return null;
    }
}
