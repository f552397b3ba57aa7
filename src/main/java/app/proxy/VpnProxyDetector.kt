/*
 * Decides from a ProxyEnvironmentSnapshot whether a proxy or VPN is in use, checking explicit
 * proxy settings and VPN transport before interface names.
 */
package app.proxy

object VpnProxyDetector {
    private val vpnInterfaceNames: List<String> = listOf("tun", "utun", "tap")
    
    public fun shouldBypassProxy(snapshot: ProxyEnvironmentSnapshot): Boolean {
        val proxyHost = snapshot.proxyHost
        if (!(proxyHost == null || proxyHost.isBlank())) {
            return true
        }
        
        val pacUrl = snapshot.pacUrl
        if (!(pacUrl == null || pacUrl.isBlank()) || snapshot.vpnTransportActive) {
            return true
        }
        
        return if (snapshot.upInterfaceNames.isEmpty()) {
            false
        } else {
            // This is a prefix match: "tun0" and "utun3" count but "wlan0" does not. utun needs
            // its own entry because it does not start with tun.
            snapshot.upInterfaceNames.any({ name -> vpnInterfaceNames.any({ vpnName -> name.startsWith(vpnName) }) })
        }
    }
}
