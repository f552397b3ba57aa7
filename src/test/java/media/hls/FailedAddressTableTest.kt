/*
 * Feeds a TimingEventListener OkHttp's event callbacks by hand and checks SharedCache's failures
 * map, which is keyed by host and then by address. The call is only built, never executed, and
 * both socket addresses are made from raw bytes with a host name attached, so no lookup takes
 * place.
 */
package media.hls

import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The connection listener keeps the shared table of failed addresses per host. */
@RunWith(RobolectricTestRunner::class)
class FailedAddressTableTest {
    @Test
    fun aFailedConnectIsRecordedAndALaterSuccessClearsOnlyThatAddress() {
        val table = SharedCache()
        val listener = TimingEventListener("hls", table)
        val call = OkHttpClient().newCall(Request.Builder().url("https://media.example/a.m3u8").build())
        val first = InetSocketAddress(InetAddress.getByAddress("media.example", byteArrayOf(192.toByte(), 0, 2, 1)), 443)
        val second = InetSocketAddress(InetAddress.getByAddress("media.example", byteArrayOf(192.toByte(), 0, 2, 2)), 443)

        // dnsStart names the host that the following connect events are filed under.
        listener.dnsStart(call, "media.example")
        listener.connectFailed(call, first, Proxy.NO_PROXY, null, IOException("refused"))
        listener.connectFailed(call, second, Proxy.NO_PROXY, null, IOException("refused"))
        val failed = table.failures["media.example"]
        assertNotNull(failed)
        // Both failed addresses are recorded under the host.
        assertEquals(setOf(first.address, second.address), failed!!.keys)

        listener.connectEnd(call, second, Proxy.NO_PROXY, null)
        // A successful connect to the second address removes only that address.
        assertEquals(setOf(first.address), table.failures["media.example"]!!.keys)

        // Without a dnsStart the host comes from the request URL; the emptied map stays.
        listener.responseHeadersEnd(call, okhttp3.Response.Builder().request(call.request())
            .protocol(okhttp3.Protocol.HTTP_1_1).code(200).message("OK").build())
        listener.connectEnd(call, first, Proxy.NO_PROXY, null)
        // After its last address clears, the host's map is still present, but empty.
        assertTrue(table.failures["media.example"]!!.isEmpty())
    }
}
