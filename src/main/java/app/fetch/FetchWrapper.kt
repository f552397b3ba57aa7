package app.fetch

/**
 * A fetch function together with the number of attempts its caller allows it
 * (ThirdDanmakuRepository wraps its [app.danmaku.repository.DanmakuFetcher] with 3).
 */
class FetchWrapper<T, R>(
    val fetch: suspend (T) -> R,
    val maxAttempts: Int,
)
