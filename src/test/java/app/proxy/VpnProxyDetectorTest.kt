/*
 * Checks VpnProxyDetector.shouldBypassProxy against ProxyEnvironmentSnapshot values built by one
 * helper. Any single proxy or VPN signal makes it return true. Blank proxy settings and ordinary
 * interface names make it return false.
 */
package app.proxy

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class VpnProxyDetectorTest {
    /**
     * Every signal defaults to absent, so each call sets only the field under test. The arguments
     * go to the constructor by position, so their order must match the snapshot's parameters.
     */
    private fun snapshot(vpn: Boolean = false, ifaces: List<String> = emptyList(), host: String? = null, pac: String? = null) =
        ProxyEnvironmentSnapshot(vpn, ifaces, host, pac)

    @Test
    fun anyProxyOrVpnSignalBlocks() {
        assertTrue(VpnProxyDetector.shouldBypassProxy(snapshot(host = "10.0.0.2")))
        assertTrue(VpnProxyDetector.shouldBypassProxy(snapshot(pac = "http://wpad/proxy.pac")))
        assertTrue(VpnProxyDetector.shouldBypassProxy(snapshot(vpn = true)))
        // One tunnel-like name among ordinary ones is enough: wlan0 being present does not hide
        // utun3.
        assertTrue(VpnProxyDetector.shouldBypassProxy(snapshot(ifaces = listOf("wlan0", "utun3"))))
        assertTrue(VpnProxyDetector.shouldBypassProxy(snapshot(ifaces = listOf("tap0"))))
    }

    @Test
    fun blankSettingsAndOrdinaryInterfacesPass() {
        // A whitespace host and an empty PAC string count as unset. The names wlan0, rmnet_data0
        // and lo are not taken as VPN interfaces, even together.
        assertFalse(VpnProxyDetector.shouldBypassProxy(snapshot(host = " ", pac = "", ifaces = listOf("wlan0", "rmnet_data0", "lo"))))
        assertFalse(VpnProxyDetector.shouldBypassProxy(snapshot()))
    }
}
