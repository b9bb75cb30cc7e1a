/*
 * Returns an address of the device's active network as text, or an empty string when none can be
 * found. getIp checks that the active network is validated, then chooses by transport: cellular
 * scans every network interface, while Wi-Fi reads the Wi-Fi connection info. All three methods
 * read system services through BaseApp.gContext, so it must be set before any call.
 */
package com.base.core.utils

import android.content.Context.CONNECTIVITY_SERVICE
import android.content.Context.WIFI_SERVICE
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.text.format.Formatter
import com.base.core.BaseApp
import java.net.NetworkInterface
import java.util.Collections

/**
 * ip工具
 */
object NetWorkUtils {

    /**
     * 获取移动网络ip
     */
    private fun getNetworkIp(): String {
        val en = NetworkInterface.getNetworkInterfaces()
        // Returns the first address on any interface, in enumeration order, that is neither
        // loopback nor link-local; it may be IPv4 or IPv6.
        Collections.list(en).forEach {
            val ip = Collections.list(it.inetAddresses)

            ip.forEach { address ->
                //非回环地址 非本地(ipv6)
                if (!address.isLoopbackAddress && !address.isLinkLocalAddress) {
                    return address.hostAddress ?: ""
                }
            }
        }

        return ""
    }

    /**
     * 获取wifi ip
     */
    @Suppress("DEPRECATION")
    private fun getWIFIIp(): String {
        // Below Android 10 the address comes from WifiManager; from Android 10 on it comes from
        // the active network's capabilities.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val wifiManager = BaseApp.gContext.getSystemService(WIFI_SERVICE) as WifiManager
            val wifiInfo = wifiManager.connectionInfo
            val ipAddress = wifiInfo.ipAddress
            return Formatter.formatIpAddress(ipAddress)
        } else {
            val connectivityManager =
                BaseApp.gContext.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork: Network? = connectivityManager.activeNetwork
            if (activeNetwork != null) {
                val wifiInfo =
                    connectivityManager.getNetworkCapabilities(activeNetwork)?.run {
                        // The as? cast yields null when the transport info is absent or is not
                        // Wi-Fi, which ends in an empty string.
                        transportInfo as? WifiInfo
                    }
                wifiInfo?.let { return Formatter.formatIpAddress(it.ipAddress) }
            }
            return ""
        }
    }

    /**
     * 获取ip
     */
    fun getIp(): String {
        val connectivityManager =
            BaseApp.gContext.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: Network? = connectivityManager.activeNetwork
        if (activeNetwork != null) {
            val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
            if (networkCapabilities != null){
                // Only a network the system has validated yields an address.
                if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                    // Cellular is checked first, so a network reporting both transports uses the
                    // interface scan.
                    return when {
                        //移动网络
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                            getNetworkIp()
                        }
                            //WiFi
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                            getWIFIIp()
                        }
                        else -> ""
                    }
                }
            }
        }

        return ""
    }
}
