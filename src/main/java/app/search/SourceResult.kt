/*
 * Holds one source's first result page with its title and querying service.
 */
package app.search

import com.pelrarix.bwandroidvideo.core.model.search.SearchResultPage

data class SourceResult(
    val source: SiteKeyed,
    val title: String,
    val firstPage: SearchResultPage,
    val service: SiteDataSource,
)
