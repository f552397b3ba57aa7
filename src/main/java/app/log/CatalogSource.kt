package app.log

/** A source of rule scripts for the registry to load. */
interface CatalogSource {
    fun loadCatalog(): List<RuleCatalogEntry>
}
