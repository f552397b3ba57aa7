/*
 * Pairs a search source with its title and querying service.
 */
package app.search

data class Candidate(
    val source: SiteKeyed,
    val title: String,
    val service: SiteDataSource,
)
