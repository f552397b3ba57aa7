package app.log

/**
 * One catalog load for [RuleRegistry.runLoad]: the entries of all [sources] become the registry's
 * catalog, and each is then (re)loaded; a rule that fails is recorded by reloadRule, not thrown.
 */
class RuleLoadRequest(val sources: List<CatalogSource>) {

    fun load(registry: RuleRegistry) {
        // A later source's entry replaces an earlier one with the same id.
        val catalog = sources.flatMap { it.loadCatalog() }.associateBy { it.id }
        synchronized(registry.lock) { registry.catalog = catalog }
        catalog.keys.forEach { registry.reloadRule(it) }
    }
}
