/*
 * Resolves a normalized title to a search result, returning the seed Search value when nothing
 * better is found. If source configuration fails to load within 8000 ms, only the default site's
 * first page is checked for a title and year match. Otherwise the candidate sources are ordered by
 * preference and passed, with their services and this searcher, to SearchAllCoroutine inside a
 * coroutine scope.
 */
package app.search2

import app.search.SearchRule
import app.search.SearchSourceManager
import app.search.SingleSource
import app.search.SiteDataSource
import app.search.SiteKey
import app.support.AppHelpers
import com.pelrarix.bwandroidvideo.core.model.search.SearchResultPage
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope

class TitleSearcher @Inject constructor(
    private val sources: SearchSourceManager
) {
    @Suppress("ReturnCount")
    suspend fun search(
        normalizedTitle: String,
        normalizedYear: String?,
        keyword: String?
    ): Any {
        val seeds = Search(normalizedTitle)
        if (!sources.loadConfigWithDelay(8000L)) {
            // Configuration not available in time: fall back to the default site only
            val defaultService = sources.createService(SiteKey)
            // A failed fetch or an unmatched page falls back to seeds.
            val result = searchPage(defaultService, normalizedTitle) ?: return seeds
            val match = result.items.firstOrNull { item ->
                AppHelpers.matchesNormalized(
                    normalizedTitle, normalizedYear,
                    item.title, item.year
                )
            } ?: return seeds

            return SearchHit(match.id.toLong(), match.isTellaTo)
        }
        val candidates = sources.findCandidates()
        val matching = candidates.map { it.source }
        val config = sources.resolveConfig()
        return coroutineScope {
            // The order puts the source whose ruleId equals a non-blank keyword first, then the
            // config's single selected source, then all candidates. distinctBy keeps the first
            // occurrence of each key, so the preferred sources are not repeated. For example, with
            // sources [A,B,C], a keyword matching C and a config selecting B, the order becomes
            // [C,B,A].
            SearchAllCoroutine(
                ArrayList((listOfNotNull(
                    keyword?.takeIf { it.isNotBlank() }?.let { k ->
                        matching.firstOrNull { s -> s is SearchRule && s.ruleId == k }
                    },
                    (config as? SingleSource)?.source?.let { selected ->
                        matching.firstOrNull { s -> s.key == selected.key }
                    }
                ) + matching).distinctBy { it.key }),
                this@TitleSearcher,
                seeds,
                LinkedHashMap(candidates.associate { it.source.key to it.service }),
                normalizedTitle,
                normalizedYear,
            ).searchAll(this)
        }
    }

    internal suspend fun searchPage(
        source: SiteDataSource,
        keyword: String
    ): SearchResultPage? = source.fetch(keyword, 0, 1, 20).getOrNull()

}
