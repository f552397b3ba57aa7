package app.download.page

import data.MappedFlowCollector
import kotlinx.coroutines.CoroutineScope

class CollectStatusCoroutine(private val presenter: DownloadSelectPresenter) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Collects the same flow as the active-item collector, but updates completed groups.
        presenter.repository.groups().collect(MappedFlowCollector(GroupListCollector(presenter, 1), 3))
    }
}
