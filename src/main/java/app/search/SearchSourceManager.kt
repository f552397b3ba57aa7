/*
 * Builds the search source list from the published rule configuration and the registry's loaded
 * rules, and picks the source a search starts from. buildSourceList and resolveConfig both await
 * the first published configuration and call prepareEngine, which waits for rule sync and reloads
 * the registry. So they, and each emission of sources, can suspend for a long time. When rule mode
 * is off, resolveConfig uses the site search alone; createService turns a chosen source into its
 * querying service.
 */
package app.search

import app.log.EmptyRuleCatalog
import app.log.RuleCatalogLoader
import app.log.RuleLoadRequest
import app.log.RuleRegistry
import app.repository.WatchRoomRepository
import app.rules.AllSource
import app.rules.FilteredRuleSource
import app.rules.RuleRef
import app.rules.RuleSyncManager
import app.rules.SiteSource
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withTimeoutOrNull

class SearchSourceManager @Inject constructor(
    internal val registry: RuleRegistry,
    internal val ruleMode: RuleSyncManager,
    private val searchRepository: WatchRoomRepository,
) {

    /**
     * Each state change rebuilds the list, registry load included; equal consecutive lists are
     * dropped.
     */
    val sources: Flow<List<SearchSourceItem>> = run {
        // The merged SpeedFlow holder's mapping step: each config state becomes the source list.
        ruleMode.state.map { buildSourceList() }.distinctUntilChanged()
    }

    /**
     * Only enabled items, meaning the site and the loaded rules, get a service.
     */
    suspend fun findCandidates(): List<Candidate> =
        buildSourceList()
            .filter { it.isEnabled }
            .map { item -> Candidate(item.source, item.title, createService(item.source)) }

    suspend fun loadConfigWithDelay(timeoutMillis: Long): Boolean {
        // Waits only when an engine exists but no state has been published yet.
        if (registry.engine != null && ruleMode.currentState() == null) {
            if (!ruleMode.firstPublished.isCompleted) {
                // trySend does not suspend; the retry is requested only while the first publish is
                // still pending.
                ruleMode.retryRequests.trySend(Unit)
            }
            // A timeout is ignored; isEnabled then stays false while no state is published.
            withTimeoutOrNull(timeoutMillis) { ruleMode.firstPublished.await() }
        }
        return isEnabled()
    }

    suspend fun resolveConfig(): SearchStage {
        if (!isEnabled()) {
            return SingleSource(SiteKey)
        }
        prepareEngine()
        val rules = registry.listLoadedRules()
        val config = ruleMode.firstPublished.await()
        // Only loaded rules count for hasRule, so a rule that failed to load has no entry here.
        val rulesById = rules.associateBy { it.id }
        val hasRule = { id: String -> rulesById[id] != null }
        val defaultId = config.defaultSource
        // Falls back to the first selectable id in order when the configured default is not available.
        val decision = if (defaultId == "all") {
            AllSource
        } else {
            val ids = config.enabledRuleIds()
            // An empty default means the site: "" tries "site" first.
            val preferredId = defaultId.ifEmpty { "site" }
            if (config.isSelectable(ids, hasRule, preferredId)) {
                if (preferredId != "site") RuleRef(preferredId) else SiteSource
            } else {
                // Takes the first selectable enabled id in order; if there is none, or it is
                // "site", the site source is used.
                val fallbackId = ids.firstOrNull { config.isSelectable(ids, hasRule, it) }
                if (fallbackId != null && fallbackId != "site") RuleRef(fallbackId) else SiteSource
            }
        }
        return when (decision) {
            AllSource -> AllSources
            SiteSource -> SingleSource(SiteKey)
            is RuleRef -> {
                val id = decision.id
                // Title order: the non-blank configured name, then the non-blank rule name, then
                // the id.
                val title = config.ruleNameMap()[id]?.takeUnless { it.isBlank() }
                    ?: rulesById[id]?.name?.takeUnless { it.isBlank() }
                    ?: id
                SingleSource(SearchRule(id, title))
            }
        }
    }

    /**
     * False until a state is published, or whenever no engine is set.
     */
    fun isEnabled(): Boolean =
        registry.engine != null && ruleMode.currentState()?.isRuleMode() == true

    suspend fun buildSourceList(): List<SearchSourceItem> {
        val state = ruleMode.firstPublished.await()
        prepareEngine()
        val loadedRules = registry.listLoadedRules()
        // Copied while holding the registry lock; the rules in this list become disabled items.
        val failedOrder = synchronized(registry.lock) { registry.loadOrder.toList() }
        val nameMap = state.ruleNameMap()

        val siteSource = state.siteRule()
        // A site rule name that is blank after trimming falls back to the state's site source
        // name.
        val siteTitle = siteSource?.name?.trim()?.takeIf { it.isNotEmpty() } ?: state.siteSourceName
        val followedSiteItem = SearchSourceItem(
            source = SiteKey,
            title = siteTitle,
            isEnabled = true,
        )

        // With no non-site rules, every known rule is listed: disabled ones first, loaded ones
        // next, the site last.
        val customItems = if (state.nonSiteRules().isEmpty()) {
            val siteItems = listOf(followedSiteItem)
            val loadedItems = loadedRules.map { rule ->
                val title = SourceSelectionSpec.titleFor(nameMap, rule.id, rule.name)
                val item = SearchSourceItem(
                    source = SearchRule(rule.id, title),
                    title = SourceSelectionSpec.titleFor(nameMap, rule.id, rule.name),
                    isEnabled = true,
                )
                item
            }
            val failedItems = failedOrder.map { rule ->
                val title = SourceSelectionSpec.titleFor(nameMap, rule.id, rule.name)
                SearchSourceItem(
                    source = SearchRule(rule.id, title),
                    title = SourceSelectionSpec.titleFor(nameMap, rule.id, rule.name),
                    isEnabled = false,
                )
            }
            failedItems + (loadedItems + siteItems)
        } else {
            val actualRulesById = loadedRules.associateBy { it.id }
            val failedById = failedOrder.associateBy { it.id }
            // Otherwise the enabled ids keep their order. For example, ids ["a", "site", "x"] with
            // only a loaded give [a enabled, site], and x is dropped. A loaded id wins over the
            // same id in the load order.
            state.enabledRuleIds().mapNotNull { id ->
                when {
                    id == "site" -> followedSiteItem
                    actualRulesById[id] != null -> {
                        val ruleMeta = actualRulesById.getValue(id)
                        val title = SourceSelectionSpec.titleFor(nameMap, id, ruleMeta.name)
                        SearchSourceItem(
                            source = SearchRule(id, title),
                            title = title,
                            isEnabled = true,
                        )
                    }
                    failedById[id] != null -> {
                        val ruleMeta = failedById.getValue(id)
                        val title = SourceSelectionSpec.titleFor(nameMap, id, ruleMeta.name)
                        SearchSourceItem(
                            source = SearchRule(id, title),
                            title = title,
                            isEnabled = false,
                        )
                    }
                    else -> null
                }
            }
        }
        return customItems
    }

    /**
     * Rule stores are bound to their id and take cache keys from the sync manager.
     */
    fun createService(source: SiteKeyed): SiteDataSource = when (source) {
        SiteKey -> RepositorySearchService(searchRepository)
        is SearchRule -> SiteStore(
            ruleId = source.ruleId,
            registry = registry,
            ruleCacheKeyProvider = ruleMode::resolveRuleCacheKey
        )
    }

    /**
     * Each call reloads the registry from the state's rules, filtered by the rule config; without
     * an engine an empty catalog is loaded.
     */
    suspend fun prepareEngine() {
        val state = ruleMode.firstPublished.await()
        // After the 20-second timeout the load runs anyway.
        withTimeoutOrNull(20_000L) { ruleMode.syncFinished.await() }
        val engine = registry.engine
        val loader = engine?.let { RuleCatalogLoader(it) } ?: EmptyRuleCatalog()
        val source = FilteredRuleSource(loader, state.rules, ruleMode.ruleConfig)
        registry.runLoad(RuleLoadRequest(sources = listOf(source)))
    }
}
