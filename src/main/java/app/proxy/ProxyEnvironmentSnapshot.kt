/*
 * Network state that VpnProxyDetector.shouldBypassProxy inspects for proxies and VPNs.
 */
package app.proxy

data class ProxyEnvironmentSnapshot(
    val vpnTransportActive: Boolean,
    val upInterfaceNames: List<String>,
    val proxyHost: String?,
    val pacUrl: String?
)
