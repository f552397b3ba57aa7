package app.search2

/**
 * What a title search resolves to: a hit on one video ([SearchHit]), or a keyword to search
 * ([Search]) when nothing matched.
 */
sealed interface SearchKey

/** The matched video, opened directly. */
data class SearchHit(val id: Long, val isTellaTo: Boolean) : SearchKey

/** The keyword search request (same as [Search]). */
typealias SearchRequest = Search
