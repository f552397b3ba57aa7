package app.repository

import android.util.Log

/**
 * Hears of a failed later page while all danmaku of [vodId]'s episode [episodeId] are collected; the
 * pages already loaded are kept and returned.
 */
internal class DanmakuListFetcher(private val vodId: Int, private val episodeId: Int) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        Log.w("DanmakuRepository", "loadAllDanmaku 分页失败 vod=$vodId ep=$episodeId: ${t.message}")
    }
}
