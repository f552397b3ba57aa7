/*
 * Runs one LoadPageRequest per page concurrently in the receiver scope and waits for all of them.
 */
package app.home.channel

import app.repository.RankingFetchResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * 并发拉取一批页的首页数据，统一等待后只保留成功拿到结果的页。
 */
internal class LoadPagesBatch(
    private val pageNumbers: List<Int>,
    private val presenter: ChannelViewModel,
) {
    /**
     * Failed pages are absent from the map. If a page number appears twice, toMap keeps the last
     * result.
     */
    suspend operator fun CoroutineScope.invoke(): Map<Int, RankingFetchResult> = pageNumbers
        .map { pageNumber -> async { LoadPageRequest(pageNumber, presenter)() } }
        .awaitAll()
        .mapNotNull { (pageNumber, result) ->
            result?.let { pageNumber to it }
        }
        .toMap()
}
