/*
 * Turns an episode's play sources into third-party danmaku sources, replacing each `tk:` address
 * with a real address taken from a shared StateFlow cache. cacheOverride writes to that cache.
 * resolveSources may suspend until every `tk:` address it needs has been written, or until the
 * timeout ends. The cache keeps insertion order and holds at most 200 entries.
 */
package app.suspend2

import com.pelrarix.bwandroidvideo.core.model.danmaku.ThirdDanmakuPlaySource
import com.pelrarix.bwandroidvideo.core.model.videodetail.PlaySourceModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 第三方弹幕源地址解析。`tk:` 开头的地址需要换成真实地址后才能使用，
 * 真实地址由 [cacheOverride] 写入缓存。
 */
internal class DanmakuSourceRepository {
    /** 缓存: `tk:` 地址 → 真实地址 */
    private val overrides = MutableStateFlow<Map<String, String>>(emptyMap())

    /**
     * 解析当前选集的第三方弹幕源。存在 `tk:` 地址时最多等待 8 秒以取得真实地址，
     * 仍没有真实地址的 `tk:` 源会被跳过。
     */
    suspend fun resolveSources(
        sources: List<PlaySourceModel>,
        episodeIndex: Int,
    ): List<ThirdDanmakuPlaySource> {
        // These are (source code, address) pairs, in source order. Sources that lack the episode
        // or have a blank address are already dropped.
        val entries = collectEpisodeUrls(episodeIndex = episodeIndex, sources = sources)
        val allUrls = entries.map { it.second }

        val tokenUrls = allUrls.filter { it.startsWith("tk:") }
        if (tokenUrls.isNotEmpty()) {
            // first checks the current map right away, so addresses that are already cached do not
            // wait. On timeout the result is null and is ignored, and the code continues with
            // whatever has been cached.
            withTimeoutOrNull(8000L) {
                overrides.first { map -> tokenUrls.all { it in map } }
            }
        }

        val resolved = overrides.value
        return entries.mapNotNull { (code, rawUrl) ->
            val effectiveUrl = if (rawUrl.startsWith("tk:")) resolved[rawUrl] else rawUrl
            effectiveUrl?.let { ThirdDanmakuPlaySource(code, it) }
        }
    }

    /** 记录 `tk:` 地址对应的真实地址。 */
    fun cacheOverride(rawUrl: String, realUrl: String) {
        if (!rawUrl.startsWith("tk:") || realUrl.isBlank()) return
        var current = overrides.value
        // Writing the same value again is skipped, so waiting collectors are not woken for
        // nothing.
        if (current[rawUrl] == realUrl) return
        // 达到上限时丢弃最早的一条
        if (current.size >= 200) {
            // drop(1) removes the first key in insertion order, because associate and map plus
            // keep that order.
            current = current.entries.drop(1).associate { it.key to it.value }
        }
        // A new map is assigned rather than changed in place, so the StateFlow emits and pending
        // resolveSources calls check again.
        overrides.value = current + (rawUrl to realUrl)
    }

    companion object {
        /**
         * 判断给定选集的播放源里是否有 `tk:` 形式的地址。
         */
        fun hasTokenSource(episodeIndex: Int, sources: List<PlaySourceModel>): Boolean {
            val allUrls = collectEpisodeUrls(episodeIndex, sources).map { it.second }
            return allUrls.isNotEmpty() && allUrls.any(predicate = { it.startsWith("tk:") })
        }

        /**
         * 收集每个播放源在 [episodeIndex] 处的 `playUrl`（源代码 to 地址），跳过缺失或空白的地址。
         */
        fun collectEpisodeUrls(episodeIndex: Int, sources: List<PlaySourceModel>): List<Pair<String, String>> {
            // Example: for episodeIndex 2, a source with only two episodes gives getOrNull null
            // and is left out.
            return sources.mapNotNull { source ->
                val entry = source.episodes.getOrNull(episodeIndex) ?: return@mapNotNull null
                val url = entry.playUrl?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
                source.code to url
            }
        }
    }
}
