/*
 * Runs one ExistenceChecker per id concurrently in the given scope, then splits the results into
 * succeeded ids and a failure count. Succeeded ids are dropped from the query's cached rows and
 * from the selection. After that the screen is re-rendered, and the attached view is told how many
 * removals succeeded and failed.
 */
package app.mycollection

import app.model.MyCollectionVideoRow
import com.pelrarix.bwandroidvideo.ui.feature.mycollection.MyCollectionContract
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class RemoveItemsJob(
    private val idList: List<Number>,
    private val source: MyCollectionPresenter,
    private val query: String,
    private val removeAll: Boolean
) {
    suspend fun run(
        scope: CoroutineScope
    ) {
        val deferreds = idList.map { id ->
            scope.async {
                ExistenceChecker(
                    removeAll,
                    source,
                    id.toLong()
                ).check()
            }
        }
        val iterable = deferreds.awaitAll()
        val list = ArrayList<Pair<Long, Boolean>>()
        for (obj in iterable) {
            if (obj.second) {
                list.add(
                    obj
                )
            }
        }
        val items = ArrayList<Long>(
            list.size
        )
        for (obj in list) {
            items.add(obj.first)
        }
        // Example: for ids [1, 2, 3] where 2 fails, successIds is [1, 3] and failureCount is 1, so
        // id 2 stays selected.
        val failureCount = iterable.count { !it.second }
        val successIds = items
        if (successIds.isNotEmpty()) {
            val itemsCache = source.itemsCache
            val bucketItems = itemsCache[query].orEmpty()
            val filtered = ArrayList<MyCollectionVideoRow>()
            for (element in bucketItems) {
                // Only rows in this query's bucket are filtered, so cached rows under other query
                // keys keep the removed videos.
                if (!successIds.contains(element.videoId)) filtered.add(element)
            }
            itemsCache[query] = filtered
            source.selection.selectedIds.removeAll(successIds.toSet())
        }
        // The whole selection is cleared only when every removal succeeded.
        if (failureCount == 0) {
            source.selection.allSelected = false
            source.selection.selectedIds.clear()
        }
        source.render()
        val view = source.attachedView as MyCollectionContract.View?
        view?.showRemoveResult(successIds.size, failureCount)
    }
}
