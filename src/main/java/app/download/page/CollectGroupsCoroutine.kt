/*
 * Collects the repository's downloads flow through a kind-0 GroupListCollector, so each emission
 * is stored as the active item list.
 */
package app.download.page

import app.repository.DownloadFlowOperator
import kotlinx.coroutines.CoroutineScope

class CollectGroupsCoroutine(private val presenter: DownloadSelectPresenter) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        presenter.repository.observeDownloads().collect(DownloadFlowOperator(GroupListCollector(presenter, 0), 0))
    }
}
