package app.danmaku.repository

/** Loads the raw danmaku payload behind one third-party source URL. */
fun interface DanmakuFetcher {
    suspend fun fetch(url: String): String
}
