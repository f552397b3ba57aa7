/*
 * Loads every danmaku item for one episode by one of three paths. Suppressed videos yield an empty
 * list. Videos with a title context are fetched by title. All others are paged through
 * DelegatingHandler, with a one-slot cache guarded by cache.lock. Only an initial-page call reads
 * the slot, and every successful paged load overwrites it.
 */
package app.repository

import android.util.Log
import app.dispatch.DelegatingHandler
import cache.TimedValue
import com.pelrarix.bwandroidvideo.data.dto.danmaku.DanmakuItemDto

/**
 * 加载 vodId 某一集的全部弹幕。
 * 有片名上下文时按片名拉取（不走缓存）；否则分页收集，结果写入会话内存缓存
 * （key=vodId:epId，过期视为未命中）。
 */
suspend fun DanmakuRepository.loadAllDanmaku(vodId: Int, isInitialPage: Boolean, episodeId: Int): Result<List<DanmakuItemDto>> {
    if (!external.isSuppressed(vodId.toLong())) {
        if (external.hasContext(vodId.toLong())) {
            // A missing context or title sends an empty string as the title.
            val title = external.contexts.getById(vodId)?.title.orEmpty()
            val result = runCatching {
                val body = titleApi.danmakuList(title, episodeId, null, null).unwrapData()
                body.list
            }
            result.onFailure { t ->
                Log.w("DanmakuRepository", "loadAllDanmaku(片名) 失败 ep=$episodeId: ${t.message}")
            }
            return result
        }
        val cache = memoryCache
        if (isInitialPage) {
            // The lookup and the clearing of an expired slot share one lock, so a concurrent
            // writer cannot interleave between them.
            val cached = synchronized(cache.lock) {
                val e = cache.lastEntry
                if (e != null && cache.lastKey == "$vodId:$episodeId") {
                    if (!cache.isExpired(e)) {
                        @Suppress("UNCHECKED_CAST")
                        return@synchronized e.value as List<DanmakuItemDto>
                    }
                    // 同 key 已过期：清空槽位
                    cache.lastKey = null
                    cache.lastEntry = null
                }
                null
            }
            if (cached != null) {
                return Result.success(cached)
            }
        }
        val result = runCatching {
            DelegatingHandler(
                DanmakuListFetcher(vodId, episodeId),
                { startTime, count -> fetchDanmakuPage(vodId, episodeId, startTime, count) },
            ).collectDanmakuItems()
        }
        result
            .onSuccess { list ->
                synchronized(cache.lock) {
                    // This replaces whatever was cached, so after loading vod 7 episode 3 the
                    // earlier key 7:2 misses.
                    cache.lastKey = "$vodId:$episodeId"
                    cache.lastEntry = TimedValue(list, cache.clock())
                }
            }
            .onFailure { t ->
                Log.w("DanmakuRepository", "loadAllDanmaku 失败 vod=$vodId ep=$episodeId: ${t.message}")
            }
        return result
    } else {
        // Suppression skips both network paths and the cache.
        return Result.success(emptyList())
    }
}
