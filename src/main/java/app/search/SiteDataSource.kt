package app.search

import com.pelrarix.bwandroidvideo.core.model.search.SearchResultPage
import com.pelrarix.bwandroidvideo.core.model.search.SearchTypeFilterItem

interface SiteDataSource {
    /**
     * Callers treat a COROUTINE_SUSPENDED return as a result that arrives later, not as a value.
     */
    suspend fun fetch(value: String, first: Int, second: Int, third: Int): Result<SearchResultPage>

    suspend fun refresh(): Result<List<SearchTypeFilterItem>>
}
