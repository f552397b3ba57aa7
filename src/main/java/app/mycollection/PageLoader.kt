/*
 * Loads one page of 20 rows from the presenter's repository, folds the result into presenter state
 * and then renders. With includeSelected the rows go into playlistItems. Otherwise they go into
 * itemsCache under the query key, fetched by loadPageWithSource when appending and by
 * loadPageWithTitles when not. On success the query's bucket records page, hasMore and loaded. On
 * failure it records only loaded, and the error is shown on the attached view.
 */
package app.mycollection

import app.util3.AppUtils
import com.pelrarix.bwandroidvideo.ui.feature.mycollection.MyCollectionContract

class PageLoader(
    private val includeSelected: Boolean,
    private val source: MyCollectionPresenter,
    private val page: Int,
    private val append: Boolean,
    private val forceRefresh: Boolean,
    private val query: String
) {
    suspend fun load() {
        if (includeSelected) {
            val detailed = source.repository.loadPageWithContext(page, 20)
            detailed.onSuccess {
                // With forceRefresh the new page is added after the rows already loaded.
                val rows = if (forceRefresh) source.playlistItems + it.rows else it.rows
                source.playlistItems = rows
                val bucket = source.loadStates.getOrCreate(query)
                bucket.page = page
                bucket.hasMore = it.hasMore
                bucket.loaded = true
                source.render()
            }
            detailed.onFailure {
                source.loadStates.getOrCreate(query).also { bucket -> bucket.loaded = true }
                val view = (source.attachedView as MyCollectionContract.View?)
                view?.showError(AppUtils.getErrorMessage(it))
                source.render()
            }
            // In this branch loading is cleared only after the callbacks have rendered, whereas
            // the other branch clears it before rendering.
            source.loading = false
        } else {
            val standard = if (append) {
                source.repository.loadPageWithSource(page, 20)
            } else {
                source.repository.loadPageWithTitles(page, 20)
            }
            source.loading = false
            standard.onSuccess {
                val rows = if (forceRefresh) {
                    // Example: 20 cached rows plus a fetched page of 20 leave 40 rows in the
                    // cache.
                    source.itemsCache[query].orEmpty() + it.rows
                } else it.rows
                source.itemsCache[query] = rows
                val bucket = source.loadStates.getOrCreate(query)
                bucket.page = page
                bucket.hasMore = it.hasMore
                bucket.loaded = true
                source.render()
            }
            standard.onFailure {
                source.loadStates.getOrCreate(query).also { bucket -> bucket.loaded = true }
                val view = (source.attachedView as MyCollectionContract.View?)
                view?.showError(AppUtils.getErrorMessage(it))
                source.render()
            }
        }
    }
}
