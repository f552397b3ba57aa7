/*
 * Builds an OkHttp client for one label, with its own dispatcher and a connection pool that is
 * either new or taken over from a carry, and starts calls through it. newCall tags each request
 * with StateFlags, wraps the call in an OkHttpCallHandle and enqueues it with a LeftPanel
 * callback. readBody posts the response head to the notifier's task runner and then streams the
 * body to it in chunks. cancelAll shuts the factory down once, after which newCall returns null.
 */
package media.hls

import android.util.Log
import app.dispatch.ActionTask
import app.panels.LeftPanel
import app.player3.ProbeLog
import app.profile.ui.RequestSpec
import app.tasks.ReleaseTask
import app.threads.WorkerThreadFactory
import java.io.IOException
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okio.GzipSource
import okio.buffer

internal class HttpCallFactory(
    internal val label: String,
    base: OkHttpClient,
    failedAddresses: SharedCache,
    internal val carry: RequestLoader?,
) : Lease {
    internal val dispatcher = Dispatcher().apply {
        maxRequests = 64
        maxRequestsPerHost = 32
    }
    /**
     * Read under the carry's lock; it is 0 when there is no carry.
     */
    internal val reuseCount = carry?.let { synchronized(it.lock) { it.retryCount } } ?: 0
    internal val connectionPool: ConnectionPool = if (carry != null) {
        // Taking the pool and clearing the slot happen in one locked step, so at most one factory
        // inherits a given carried pool.
        val slot = synchronized(carry.lock) {
            carry.pool.also { carry.pool = null }
        }
        var inherited: ConnectionPool? = null
        if (slot != null) {
            slot.nowProvider()
            // Example: a slot stamped 1000 checked at 31000 gives 30000, which meets the 30000
            // limit, so that pool is handed back.
            val now = carry.clock()
            // A carried pool older than 30 s is handed back instead of reused
            if (now - slot.idleTimeout >= 30000L) {
                // The stale pool goes to the carry's timer callback and is not used here, so a new
                // pool is built below.
                carry.timer(slot.connectionPool)
            } else {
                inherited = slot.connectionPool
            }
        }
        if (inherited != null) {
            ProbeLog.log(
                Log.INFO,
                "media_carry_take",
                "pool" to label,
                "connections" to inherited.connectionCount(),
            )
            inherited
        } else {
            // With a carry but nothing to inherit, the new pool keeps up to 5 idle connections for
            // 30 s; without a carry it keeps them for 5 minutes.
            ConnectionPool(5, 30000L, TimeUnit.MILLISECONDS)
        }
    } else {
        ConnectionPool(5, 5L, TimeUnit.MINUTES)
    }

    /**
     * Keeps the base client's other settings but swaps in this factory's dispatcher and pool; each
     * call gets its own TimingEventListener tied to failedAddresses.
     */
    val client: OkHttpClient =
        base.newBuilder()
            .dispatcher(dispatcher)
            .connectionPool(connectionPool)
            .eventListenerFactory { TimingEventListener(label, failedAddresses) }
            .addNetworkInterceptor(MembershipStatus(label))
            .build()

    val shutdown = AtomicBoolean(false)
    /** Set once the pool is retired, so its idle callback is installed only once. */
    val retired = AtomicBoolean(false)
    internal val released = AtomicBoolean(false)
    private val cancelled = AtomicBoolean(false)

    fun newCall(j1: RequestSpec, r0: FailureNotifier): CallHandle? {
        if (shutdown.get()) return null
        // A null or malformed URL throws IllegalArgumentException from buildRequest.
        val request = try {
            buildRequest(j1)
        } catch (e: IllegalArgumentException) {
            val placeholder = NullCall()
            try {
                // The failure is reported from the dispatcher's thread, not the caller's, and the
                // placeholder is returned at once; if that executor is already shut down, null is
                // returned instead.
                dispatcher.executorService.execute { r0.notifyFailure(WrappedIOException("请求无效: " + e.message, e)) }
                return placeholder
            } catch (_: RejectedExecutionException) {
                ProbeLog.debug("http_start_rejected", "pool" to label, "reason" to "pool_closed")
                return null
            }
        }
        val state = StateFlags()
        // The flags ride on the request under their class key, and the returned handle reads
        // connected and requestSent from the same object.
        val taggedRequest = request.newBuilder()
            .tag(StateFlags::class.java, state)
            .build()
        val call = client.newCall(taggedRequest)
        val handle = OkHttpCallHandle(call, state)
        call.enqueue(LeftPanel(r0, this, handle))
        return handle
    }

    fun cancelAll() {
        // Only the first call goes on; later calls return at once.
        if (!cancelled.compareAndSet(false, true)) return
        shutdown.set(true)
        dispatcher.cancelAll()
        val pool = connectionPool
        // The pool is released on the shared background thread, so cancelAll does not wait for it.
        releaseExecutor.execute(ReleaseTask(pool, 8))
        dispatcher.executorService.shutdown()
    }

    companion object {
        /**
         * No core threads and an unbounded queue, so at most one thread runs release tasks in
         * order and exits after 30 s idle.
         */
        internal val releaseExecutor = ThreadPoolExecutor(
            0, 1, 30, TimeUnit.SECONDS, LinkedBlockingQueue(), WorkerThreadFactory(4),
        )
        private val EMPTY_BODY = ByteArray(0)

        fun readBody(
            g0: HttpCallFactory,
            response: Response,
            f0: OkHttpCallHandle,
            r0: FailureNotifier,
        ) {
            val body = response.body
            val is2xx = response.code in 200..299
            // Only non-2xx responses get a peek of up to 64 bytes of error body, which leaves the
            // body itself unread; a read error gives an empty array.
            val peek = if (is2xx) EMPTY_BODY else try {
                response.peekBody(64).bytes()
            } catch (e: IOException) {
                ProbeLog.debug("http_error_body_unreadable", "pool" to g0.label, "error" to e.javaClass.simpleName)
                EMPTY_BODY
            }
            // A gzip body is inflated here, so its length after decoding is unknown and
            // contentLength is reported as -1.
            val isGzip = if (is2xx) response.header("Content-Encoding")?.trim()?.lowercase() == "gzip" else false
            val metadata = ResponseHead(
                code = response.code,
                url = response.request.url,
                priorResponse = buildList {
                    // Inserting each earlier hop at the front orders the chain oldest first: a 302
                    // from A then a 200 from B gives [A 302, B 200].
                    var prior = response.priorResponse
                    while (prior != null) {
                        add(0, RequestHop(prior.request.url, prior.code))
                        prior = prior.priorResponse
                    }
                    add(RequestHop(response.request.url, response.code))
                },
                contentLength = if (isGzip) -1L else body?.contentLength() ?: -1L,
                mediaType = response.header("Content-Type"),
                contentEncoding = response.header("Content-Encoding"),
                contentRange = response.header("Content-Range"),
                retryAfter = response.header("Retry-After"),
                errorBody = peek,
            )
            // Set before the head is posted; TimeoutCall reads it through isFinished as "head
            // received".
            f0.responseStarted = true
            r0.listeners = ArrayList(metadata.priorResponse)
            r0.dispatcher.taskRunner.post(ActionTask(11, r0.firstCallback, metadata, r0.secondCallback))

            // With no body, notifyFailure(null) ends the stream, the same call made after the last
            // chunk.
            if (body == null) {
                r0.notifyFailure(null)
                return
            }
            val source = if (isGzip) GzipSource(body.source()).buffer() else body.source()
            val buffer = ByteArray(65536)
            while (true) {
                val read = try {
                    source.read(buffer)
                } catch (e: IOException) {
                    r0.notifyFailure(e)
                    return
                }
                if (read == -1) break
                // A zero-length read adds nothing and the loop reads again.
                if (read == 0) continue
                // This count is what the handle's contentLength returns, so TimeoutCall sees
                // progress as it grows.
                f0.bytesRead.addAndGet(read.toLong())
                // The buffer is reused by the next read before the posted task runs, so each chunk
                // gets its own copy.
                val chunk = buffer.copyOf(read)
                r0.dispatcher.counter.addAndGet(chunk.size.toLong())
                r0.dispatcher.taskRunner.post { r0.thirdCallback.invoke(chunk) }
            }
            r0.notifyFailure(null)
        }

        fun buildRequest(j1: RequestSpec): Request {
            val builder = Request.Builder().url(requireNotNull(j1.url))
            j1.headers?.forEach { (name, value) ->
                builder.header(name, value)
            }
            // The spec's body string is sent as the Range header value.
            j1.body?.let { builder.header("Range", it) }
            // Asks the server for an unencoded body when followRedirects is set.
            if (j1.followRedirects) builder.header("Accept-Encoding", "identity")
            // Any other method is left as the builder's default GET.
            if (j1.method == "HEAD") builder.head()
            return builder.build()
        }
    }
}
