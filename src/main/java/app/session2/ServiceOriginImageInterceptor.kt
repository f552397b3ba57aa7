/*
 * Gives Coil image requests for the service origin a cache key that does not depend on the origin,
 * and retries placeholder-origin URLs once a real origin is adopted. Non-URL data and URLs on
 * other hosts pass through unchanged. A placeholder request is first run with network reads
 * disabled, so only caches can answer it. On an error it waits for the syncer, then retries
 * against the latest origin.
 */
package app.session2

import app.inject.InstanceProvider
import coil3.Uri
import coil3.intercept.Interceptor
import coil3.request.CachePolicy
import coil3.request.ErrorResult
import coil3.request.ImageResult
import kotlinx.coroutines.withTimeoutOrNull

public class ServiceOriginImageInterceptor(
  private val originProvider: InstanceProvider<SessionObserver>,
) : Interceptor {

  override suspend fun intercept(chain: Interceptor.Chain): ImageResult {
    val PLACEHOLDER_SENTINEL = "http://service-origin-unavailable.invalid"
    val request = chain.request
    val data = request.data
    val dataUrl = when (data) {
      is String -> data
      is android.net.Uri -> data.toString()
      is Uri -> data.toString()
      else -> null
    } ?: return chain.proceed()
    val currentOrigin = OriginHolder.origin ?: PLACEHOLDER_SENTINEL

    // Cache keys do not depend on the origin, so cached images survive an origin change.
    val cacheKey = when {
      dataUrl.startsWith(PLACEHOLDER_SENTINEL) -> "service-origin:" + dataUrl.removePrefix(PLACEHOLDER_SENTINEL)
      // While no origin is adopted, any URL without the placeholder prefix gets no key and is
      // passed through.
      currentOrigin.startsWith(PLACEHOLDER_SENTINEL) ||
        !dataUrl.startsWith(currentOrigin.trimEnd(*charArrayOf()) + "/") -> null
      else -> "service-origin:" + dataUrl.removePrefix(currentOrigin.trimEnd(*charArrayOf()))
    }

    if (cacheKey == null) return chain.proceed()

    var builder = request.newBuilder()
    // Keys the caller set explicitly are kept.
    if (request.memoryCacheKey == null) {
      builder = builder.memoryCacheKey(cacheKey)
    }
    if (request.diskCacheKey == null) {
      builder = builder.diskCacheKey(cacheKey)
    }
    val rewritten = builder.build()

    if (!dataUrl.startsWith(PLACEHOLDER_SENTINEL)) {
      return chain.withRequest(rewritten).proceed()
    }

    val disabledCache = rewritten.newBuilder()
      .networkCachePolicy(CachePolicy.DISABLED)
      .build()
    val firstAttempt = chain.withRequest(disabledCache).proceed()

    if (firstAttempt !is ErrorResult) {
      return firstAttempt
    }

    val syncer = originProvider() as SessionSyncer
    // If initialization has already completed, the retry goes ahead without waiting.
    if (!syncer.initialized.isCompleted) {
      withTimeoutOrNull(20_000L) { RetryRefreshCoroutine(syncer)(this) }
    }

    // Retry a placeholder URL against the origin adopted in the meantime.
    val latestOrigin = OriginHolder.origin ?: PLACEHOLDER_SENTINEL
    val realRetryUrl = if (dataUrl.startsWith(PLACEHOLDER_SENTINEL) && !latestOrigin.startsWith(PLACEHOLDER_SENTINEL)) {
      latestOrigin.trimEnd(*charArrayOf()) + dataUrl.removePrefix(PLACEHOLDER_SENTINEL)
    } else {
      null
    }

    // If there is still no origin, the rewritten placeholder request is run again, this time with
    // network reads allowed.
    if (realRetryUrl == null) return chain.withRequest(rewritten).proceed()
    return chain.withRequest(rewritten.newBuilder().data(realRetryUrl).build()).proceed()
  }
}
