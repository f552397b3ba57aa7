/*
 * Times each hop of an OkHttp call, writes one debug line per hop when the call ends or fails, and
 * keeps a shared per-host table of failed addresses. Every event works on currentHop, which reuses
 * the last hop until responseHeadersEnd sets its status, so a follow-up request after a response
 * opens a new hop. The connect outcomes update failedAddresses under its lock. The hops list and
 * currentHost are plain fields with no locking.
 */
package media.hls

import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import app.player3.ProbeLog
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response

// 按 pool 逐跳记录 DNS/连接/TLS/首字节耗时并输出诊断日志,同时维护失败地址表
internal class TimingEventListener(
  private val pool: String,
  private val failedAddresses: SharedCache,
) : EventListener() {
  private val clock: () -> Long = System::nanoTime
  private val hops = mutableListOf<HopTiming>()
  // dnsStart 时记录 host,供 connectFailed/connectEnd 定位失败地址表
  private var currentHost: String? = null

  private fun currentHop(): HopTiming {
    val last = hops.lastOrNull()
    if (last != null && last.status == null) return last   // 当前跳尚在进行
    // A fresh hop starts as reused with -1 timings, and connectStart clears reused. flushHops logs
    // each -1 as null, so phases that were skipped, such as DNS on a pooled connection, show up as
    // absent.
    return HopTiming().apply {
      host = "-"
      reused = true
      proto = "-"
      dnsMs = -1L
      connectMs = -1L
      tlsMs = -1L
      firstByteMs = -1L
    }.also { hops.add(it) }
  }

  private fun flushHops() {
    hops.forEachIndexed { i, h ->
      ProbeLog.debug("conn",
        "pool" to pool,
        "hop" to "${i + 1}/${hops.size}",
        "host" to h.host,
        "status" to h.status,
        "reused" to h.reused,
        "proto" to h.proto,
        "dnsMs" to h.dnsMs.takeIf { it >= 0L },
        "connectMs" to h.connectMs.takeIf { it >= 0L },
        "tlsMs" to h.tlsMs.takeIf { it >= 0L },
        "firstByteMs" to h.firstByteMs.takeIf { it >= 0L },
      )
    }
    // Clearing the list lets the next call on this listener start again from hop 1.
    hops.clear()
  }

  /**
   * Integer division truncates: 1,999,999 ns becomes 1 ms.
   */
  private fun elapsedMs(startNs: Long): Long = (clock() - startNs) / 1_000_000

  override fun callEnd(call: Call) {
    flushHops()
  }

  override fun callFailed(call: Call, ioe: IOException) {
    flushHops()
  }

  override fun canceled(call: Call) {}

  override fun connectEnd(
    call: Call,
    inetSocketAddress: InetSocketAddress,
    proxy: Proxy,
    protocol: Protocol?,
  ) {
    val hop = currentHop()
    hop.connectMs = elapsedMs(hop.connectStart)
    // currentHost is set in dnsStart and cleared in responseHeadersEnd. When no DNS lookup ran for
    // this hop, the host from the request URL is used.
    val host = currentHost ?: call.request().url.host
    val address = inetSocketAddress.address
    // 连接成功:清除该地址的失败记录
    synchronized(failedAddresses) {
      failedAddresses.failures[host]?.remove(address)
    }
  }

  override fun connectFailed(
    call: Call,
    inetSocketAddress: InetSocketAddress,
    proxy: Proxy,
    protocol: Protocol?,
    ioe: IOException,
  ) {
    val host = currentHost ?: call.request().url.host
    val address = inetSocketAddress.address
    // 记录该地址的失败时间
    synchronized(failedAddresses) {
      // The failure time comes from the table's own clock, not this listener's nanoTime clock. A
      // later connectEnd for the same host and address removes the entry.
      failedAddresses.failures.getOrPut(host) { HashMap() }[address] = failedAddresses.clock()
    }
    ProbeLog.debug(
      "connect_failed",
      "pool" to pool,
      "host" to host,
      "error" to ioe.javaClass.simpleName,
    )
  }

  override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
    // The preview tag is marked not reused when DNS or a connect starts. connectionAcquired then
    // copies the hop's reused flag into the tag and sets acquired.
    call.request().tag(BannerPreviewHost::class.java)?.let { it.reused = false }
    val hop = currentHop()
    hop.reused = false
    hop.connectStart = clock()
  }

  override fun connectionAcquired(call: Call, connection: Connection) {
    val hop = currentHop()
    call.request().tag(BannerPreviewHost::class.java)?.let {
      it.acquired = true
      it.reused = hop.reused
    }
    hop.proto = connection.protocol().toString()
  }

  override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
    val hop = currentHop()
    hop.dnsMs = elapsedMs(hop.dnsStart)
  }

  override fun dnsStart(call: Call, domainName: String) {
    call.request().tag(BannerPreviewHost::class.java)?.let { it.reused = false }
    currentHost = domainName
    currentHop().dnsStart = clock()
  }

  override fun requestHeadersEnd(call: Call, request: Request) {
    currentHop().host = request.url.host
    request.tag(StateFlags::class.java)?.requestSent = true
  }

  override fun requestHeadersStart(call: Call) {
    currentHop().requestHeadersStart = clock()
  }

  override fun responseHeadersEnd(call: Call, response: Response) {
    currentHop().status = response.code
    currentHost = null
  }

  override fun responseHeadersStart(call: Call) {
    val hop = currentHop()
    // Measured from requestHeadersStart, so it spans sending the request and waiting for the
    // server's reply.
    hop.firstByteMs = elapsedMs(hop.requestHeadersStart)
  }

  override fun secureConnectEnd(call: Call, handshake: Handshake?) {
    val hop = currentHop()
    hop.tlsMs = elapsedMs(hop.tlsStart)
  }

  override fun secureConnectStart(call: Call) {
    currentHop().tlsStart = clock()
  }
}
