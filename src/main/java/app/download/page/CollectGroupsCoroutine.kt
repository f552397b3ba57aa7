package app.download.page

import data.MappedFlowCollector
import kotlinx.coroutines.CoroutineScope

class CollectGroupsCoroutine(private val presenter: DownloadSelectPresenter) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the flow completes or the scope is cancelled; results go to active-item
        // handling.
        presenter.repository.groups().collect(MappedFlowCollector(GroupListCollector(presenter, 0), 0))
    }
}
