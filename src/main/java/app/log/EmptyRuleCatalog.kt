package app.log

/** Catalog source used when there is no rule engine: it lists no rules. */
class EmptyRuleCatalog : CatalogSource {
    override fun loadCatalog(): List<RuleCatalogEntry> = emptyList()
}
