/*
 * Collects the repository's downloads flow through a kind-1 GroupListCollector, so each emission
 * is treated as the completed group list.
 */
package app.download.page

import app.repository.DownloadFlowOperator
import kotlinx.coroutines.CoroutineScope

class CollectStatusCoroutine(private val presenter: DownloadSelectPresenter) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        presenter.repository.observeDownloads().collect(DownloadFlowOperator(GroupListCollector(presenter, 1), 3))
    }
}
