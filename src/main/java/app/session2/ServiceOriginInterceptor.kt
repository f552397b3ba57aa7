/*
 * Points each OkHttp request at the adopted service origin and reports the outcome back to the
 * syncer. If no origin is held, the calling thread first blocks for syncer initialization, up to
 * 20 seconds. Once initialization has completed, it then blocks for a domain probe, up to 10
 * seconds. If neither step yields an origin, it throws NoServiceOriginException.
 */
package app.session2

import app.errors.NoServiceOriginException
import app.net.NetworkStateHolder
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Rewrites request URLs to the adopted service origin (held in [OriginHolder]). When no origin
 * has been adopted yet it waits for the syncer and fails if still none is available. Outcomes of
 * requests other than the security handshake are reported back.
 */
public class ServiceOriginInterceptor @Inject constructor(
    private val reporting: dagger.Lazy<out SessionObserver>,
    private val availability: dagger.Lazy<out SessionObserver>,
) : Interceptor {

    public override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        if (OriginHolder.origin == null) {
            val syncer = availability.get() as SessionSyncer
            // runBlocking is used because OkHttp interceptors are synchronous; the network thread
            // is held for the whole wait.
            if (!syncer.initialized.isCompleted) runBlocking(block = DelayedRefreshCoroutine(syncer))
            // The probe runs only after initialization has completed, so a timed-out
            // initialization falls straight through to the exception.
            if (OriginHolder.origin == null && syncer.initialized.isCompleted) {
                runBlocking(block = DelayedDomainsCoroutine(syncer))
            }
            if (OriginHolder.origin == null) {
                throw NoServiceOriginException("no service origin available: dynamic domain file not adopted", 0)
            }
        }

        val requestWithOrigin: Request = if (OriginHolder.origin != null) {
            val origin = OriginHolder.origin
            val originUrl = (origin ?: "http://service-origin-unavailable.invalid").toHttpUrlOrNull()
            var updatedRequest = request
            if (originUrl != null) {
                val originalUrl = request.url
                if (originalUrl.scheme != originUrl.scheme ||
                    originalUrl.host != originUrl.host ||
                    originalUrl.port != originUrl.port) {
                    val newUrl = originalUrl.newBuilder()
                        .scheme(originUrl.scheme)
                        .host(originUrl.host)
                        .port(originUrl.port)
                        .build()
                    updatedRequest = request.newBuilder().url(newUrl).build()
                }
            }
            val firstPath = updatedRequest.url.encodedPath
            // Handshake calls go out on the rewritten URL, but their outcomes are never reported
            // to the syncer.
            if (firstPath == "/api/v1/security/init" || firstPath == "/api/v1/security/challenge") {
                return chain.proceed(updatedRequest)
            }
            updatedRequest
        } else {
            return chain.proceed(request)
        }

        val repo = reporting.get() as SessionSyncer
        // The generation is read under the syncer's lock before the call, so the result is tagged
        // with the origin that was current when the request was sent. It is 0 when there is no
        // current origin.
        val generation = synchronized(repo.lock) {
            repo.currentOrigin?.generation ?: 0
        }
        return try {
            val response = chain.proceed(requestWithOrigin)
            repo.onProbeResult(generation, true)
            response
        } catch (e: IOException) {
            // Failures count against the origin only when the network is up and the call was not
            // canceled; the exception is rethrown either way.
            if (NetworkStateHolder.isNetworkAvailable && !chain.call().isCanceled()) {
                repo.onProbeResult(generation, false)
            }
            throw e
        }
    }
}
