/*
 * Reads the JVM proxy properties and scans the network interfaces to report whether a proxy or a
 * tunnel interface looks active. Neither check keeps any state.
 */
package unnamed

import java.net.NetworkInterface

/**
 * Whether the device routes traffic through an HTTP proxy or a VPN tunnel.
 */
object ProxyDetector {

    fun isProxyEnabled(): Boolean {
        val host = System.getProperty("http.proxyHost")
        val port = System.getProperty("http.proxyPort")?.toIntOrNull() ?: -1
        return !host.isNullOrEmpty() && port != -1
    }

    fun isVpnConnected(): Boolean {
        try {
            val interfaces = NetworkInterface.getNetworkInterfaces() ?: return false
            for (networkInterface in interfaces) {
                if (!networkInterface.isUp || networkInterface.interfaceAddresses.isEmpty()) continue
                // Only the exact names tun0 and ppp0 count, and only on interfaces that are up and
                // have an address.
                if (networkInterface.name == "tun0" || networkInterface.name == "ppp0") return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
}
