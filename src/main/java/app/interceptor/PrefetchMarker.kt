package app.interceptor

/**
 * Request tag of prefetch calls: TraceInterceptor lets a request carrying it pass without X-Act.
 */
object PrefetchMarker
