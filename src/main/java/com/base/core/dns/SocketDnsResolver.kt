/*
 * Resolves WebSocket hosts by preferring an Alibaba HTTPDNS address over the system resolver.
 */
package com.base.core.dns

import android.content.Context
import com.alibaba.sdk.android.httpdns.HttpDns
import com.alibaba.sdk.android.httpdns.HttpDnsService
import org.java_websocket.client.DnsResolver
import java.net.InetAddress
import java.net.URI
import java.net.UnknownHostException

class SocketDnsResolver(context: Context) : DnsResolver {
    private val httpDns: HttpDnsService? = HttpDns.getService(context, "YOUR_HTTPDNS_ACCOUNT_ID")

    @Throws(UnknownHostException::class)
    override fun resolve(uri: URI): InetAddress {
        // With no service or no IP from HTTPDNS, the host name goes to InetAddress.getByName,
        // which throws UnknownHostException if that lookup also fails.
        val ip = httpDns?.getIpByHostAsync(uri.host)
        return if (ip != null) {
            InetAddress.getByName(ip)
        } else {
            InetAddress.getByName(uri.host)
        }
    }
}
