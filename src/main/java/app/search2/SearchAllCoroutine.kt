/*
 * Runs one title search per configured site concurrently and resolves to a SearchHit for the first
 * matching item, or to the original query.
 */
package app.search2

import app.search.SiteDataSource
import app.search.SiteKeyed
import app.support.AppHelpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withTimeoutOrNull

class SearchAllCoroutine(
    private val sources: ArrayList<SiteKeyed>,
    private val repository: TitleSearcher,
    private val query: Search,
    private val sourcesByKey: LinkedHashMap<String, SiteDataSource>,
    private val keyword: String,
    private val year: String?
) {

    suspend fun searchAll(scope: CoroutineScope) = run {
        // Sources without an entry in sourcesByKey are dropped; the rest keep their order.
        val active = sources.mapNotNull { s -> sourcesByKey[s.key] }
        val deferred = active.map { s ->
            scope.async {
                repository.searchPage(s, keyword)
            }
        }
        withTimeoutOrNull(8_000) {
            // Pages are awaited in source order within one shared 8-second budget, so an earlier
            // source's match wins even if a later source answered first; null pages are skipped,
            // and a timeout yields the query.
            for (d in deferred) {
                val page = d.await() ?: continue
                page.items.firstOrNull { item ->
                    AppHelpers.matchesNormalized(keyword, year, item.title, item.year)
                }?.let { return@withTimeoutOrNull it }
            }
            null
        }.also { deferred.forEach { it.cancel() } }
            ?.let { SearchHit(it.id.toLong(), it.isTellaTo) }
            ?: query
    }
}
