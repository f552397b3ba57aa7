/*
 * Reads cached short-drama recommendations and turns them into a page, or null.
 */
package app.repository

import app.datastore.TellaToRecommendCache
import app.util3.AppUtils
import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToPage

/** 加载短剧推荐并转成 page；出错或 items 为空时返回 null */
suspend fun loadTellaToRecommend(cacheStore: TellaToRecommendCache): TellaToPage? =
    runCatching {
        // A null cache result skips conversion, and a throw in either step also becomes null
        // through getOrNull.
        cacheStore.loadRecommend()
            ?.let { AppUtils.toTellaToPage(it) }
    }.getOrNull()
        ?.takeIf { it.items.isNotEmpty() }
