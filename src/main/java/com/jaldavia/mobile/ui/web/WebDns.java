/*
 * Opens HTTP connections by resolving a URL's host through the Alibaba HttpDns service and
 * connecting to the IP directly. recursiveRequest rewrites the host to the IP, copies the given
 * headers and puts the original name back in the Host header. For HTTPS it installs
 * WebviewTlsSniSocketFactory and a hostname verifier, both of which use that Host header.
 * Redirects are followed by hand, by recursing on an absolute Location. Null is returned when no
 * IP is found, on a redirect while cookie headers are set, when Location is missing, or on any
 * exception. The other methods are small string helpers.
 */
package com.jaldavia.mobile.ui.web;

import android.content.Context;

import com.alibaba.sdk.android.httpdns.HttpDns;
import com.alibaba.sdk.android.httpdns.HttpDnsService;
import com.dalvenix.core.log.L;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class WebDns {

    private final HttpDnsService httpDnsService;

    public WebDns(Context context) {
        httpDnsService = HttpDns.getService(context, "YOUR_HTTPDNS_ACCOUNT_ID");
    }

    private boolean hasCookieHeader(Map<String, String> headers) {
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            // Case-sensitive substring test: "Set-Cookie" matches, "cookie" does not.
            if (entry.getKey().contains("Cookie")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any 3xx code counts, including 304.
     */
    private boolean isRedirectCode(int code) {
        if (code >= 300 && code < 400) {
            return true;
        }
        return false;
    }

    /**
     * Returns the text after the first '=' in the second ';'-separated segment: "a=1;
     * domain=x.test; path=/" gives "x.test". Returns null when there is one segment, or when that
     * segment has no '='.
     */
    public String getCookieValue(String cookieStr) {
        if (cookieStr == null) return null;
        String[] cookieArray = cookieStr.split(";");
        String domain = "";
        if (cookieArray.length > 1 && cookieArray[1].contains("=")) {
            domain = cookieArray[1].substring(cookieArray[1].indexOf("=") + 1);
        } else {
            return null;
        }
        return domain;
    }

    /**
     * Returns the part before the first ';', or the whole string if there is none: "a=1; path=/"
     * gives "a=1".
     */
    public String getFirstCookiePair(String cookieStr) {
        if (cookieStr == null) return null;
        String[] cookieArray = cookieStr.split(";");
        String cookie = cookieArray[0];
        return cookie;
    }

    /**
     * Prefix test on the major type, so "video/mp4" is media and "text/html" is not; mimeType must
     * not be null.
     */
    public boolean isMediaMimeType(String mimeType) {
        boolean media = false;
        if (mimeType.startsWith("image") ||
                mimeType.startsWith("audio") ||
                mimeType.startsWith("video")) {
            media = true;
        }
        return media;
    }

    public URLConnection recursiveRequest(String path,
                                          Map<String, String> headers,
                                          String referer) {

        HttpURLConnection conn = null;
        try {
            URL url = new URL(path);
            conn = (HttpURLConnection) url.openConnection();
            // When this returns null, the request is not attempted and the method returns null
            // through the else branch.
            String ip = httpDnsService.getIpByHostAsync(url.getHost());
            if (ip != null) {
                //通过HTTPDNS获取IP成功，进行URL替换和HOST头设置
                L.info("WebDns", "Get IP: " + ip + " for host: " + url.getHost() +
                        " from HTTPDNS successfully!");
                URL newUrl = new URL(path.replaceFirst(url.getHost(), ip));
                conn = (HttpURLConnection) newUrl.openConnection();
                //webView的消息头携带
                if (headers != null) {
                    for (Map.Entry<String, String> entry : headers.entrySet()) {
                        conn.setRequestProperty(entry.getKey(), entry.getValue());
                    }
                }
                // Set after the copied headers, so it overrides any Host entry among them.
                conn.setRequestProperty("Host", url.getHost());

                conn.setConnectTimeout(30000);
                conn.setReadTimeout(30000);
                //必须设置此参数，并自行处理重定向
                conn.setInstanceFollowRedirects(false);
			/*
			 * HTTPS时使用Host头中的原域名进行SNI和证书域名校验
			 */

                if (conn instanceof HttpsURLConnection) {
                    final HttpsURLConnection httpsConn = (HttpsURLConnection) conn;
                    // The factory reads this connection's Host header to choose the SNI name,
                    // because the URL now holds only the IP.
                    httpsConn.setSSLSocketFactory(new WebviewTlsSniSocketFactory(httpsConn));

                    httpsConn.setHostnameVerifier(new HostnameVerifier() {
                        @Override
                        public boolean verify(String hostname, SSLSession session) {
                            // The certificate is checked against the original domain from Host;
                            // checking the IP in the URL would not match a domain certificate.
                            String host = httpsConn.getRequestProperty("Host");
                            if (null == host) {
                                host = httpsConn.getURL().getHost();
                            }
                            return HttpsURLConnection.getDefaultHostnameVerifier().verify(host
                                    , session);
                        }
                    });
                }

                // Sends the request and reads the status line.
                int statusCode = conn.getResponseCode();
                //判断是否重定向
                if (isRedirectCode(statusCode)) {
                    // Redirects are not followed while cookie headers are present; the connection
                    // is closed and null returned.
                    if (headers != null && hasCookieHeader(headers)) {
                        conn.disconnect();
                        return null;
                    }
                    String location = conn.getHeaderField("Location");
                    if (location == null) {
                        // Second lookup with a lowercase name in case the first finds nothing.
                        location = conn.getHeaderField("location");
                    }
                    conn.disconnect();
                    String redirectURL = location;
                    if (redirectURL != null) {
                        //相对路径设置全路径
                        if (!redirectURL.startsWith("http://") &&
                                !redirectURL.startsWith("https://")) {
                            URL baseUrl = new URL(path);
                            redirectURL = new URL(baseUrl, redirectURL).toString();
                        }
                        L.info("WebDns", "code:"+statusCode+"; location:" +
                                ""+redirectURL+"; path"+path);
                        String referFrom = path;
                        //递归请求
                        return recursiveRequest(redirectURL, headers, referFrom);
                    }
                    return null;
                } else {
                    L.info("WebDns", "redirect finish");
                    // A non-redirect response is returned still connected, with its status already
                    // read, for the caller to read the body.
                    return conn;
                }
            } else {
                //域名无法通过HTTPDNS获取到IP
                return null;
            }
        } catch (MalformedURLException e) {
            L.error("WebDns", "recursiveRequest MalformedURLException");
        } catch (IOException e) {
            L.error("WebDns", "recursiveRequest IOException");
        } catch (Exception e) {
            L.error("WebDns", "unknow exception");
        }
        // Every exception above is logged and ends here with null.
        return null;
    }

}
