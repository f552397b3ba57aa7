package app.search

import app.log.RuleException
import app.log.RuleRegistry
import com.pelrarix.bwandroidvideo.core.model.search.SearchResultItem
import com.pelrarix.bwandroidvideo.core.model.search.SearchResultPage
import com.pelrarix.bwandroidvideo.core.model.search.SearchTypeFilterItem

/**
 * Search source backed by one loaded rule: pages come from the rule's search, each hit registered
 * in [registry] for a stable item id. Pages are kept under the rule's cache key, so a rule whose
 * key changes (a new version) is searched afresh.
 */
class SiteStore(
    private val ruleId: String,
    private val registry: RuleRegistry,
    private val ruleCacheKeyProvider: (String) -> String,
) : SiteDataSource {

    private val pages = HashMap<String, SearchResultPage>()

    override suspend fun fetch(keyword: String, type: Int, page: Int, pageSize: Int): Result<SearchResultPage> =
        runCatching {
            val key = ruleCacheKeyProvider(ruleId) + "|" + keyword + "|" + type + "|" + page
            synchronized(pages) { pages[key] }?.let { return@runCatching it }
            val rule = registry.getRule(ruleId) ?: throw RuleException()
            val hits = rule.search(keyword, page, type)
            val items = hits.map { hit ->
                SearchResultItem(
                    id = registry.registerItem(hit, ruleId),
                    title = hit.title,
                    coverUrl = hit.pic,
                    category = listOf(hit.category, hit.area, hit.year).filter { it.isNotEmpty() }.joinToString(" · "),
                    actors = hit.actor,
                    updateInfo = hit.text,
                    year = hit.year,
                    score = hit.score?.takeIf { it > 0.0 && !it.isNaN() },
                    blurb = hit.description.ifEmpty { null },
                    isExternal = true,
                )
            }
            // A rule gives no totals: a non-empty page may have a next one, an empty page ends it.
            SearchResultPage(items, items.size, page, if (items.isEmpty()) page else page + 1)
                .also { result ->
                    synchronized(pages) {
                        if (pages.size >= MAX_PAGES) pages.clear()
                        pages[key] = result
                    }
                }
        }

    /** Rules have no type tabs of their own, only "all". */
    override suspend fun refresh(): Result<List<SearchTypeFilterItem>> =
        Result.success(listOf(SearchTypeFilterItem.ALL))

    private companion object {
        const val MAX_PAGES = 50
    }
}
