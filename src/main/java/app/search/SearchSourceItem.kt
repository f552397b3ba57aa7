/*
 * Pairs a SiteKeyed source with its display title and an enabled flag.
 */
package app.search

data class SearchSourceItem(
    val source: SiteKeyed,
    val title: String,
    val isEnabled: Boolean
)
