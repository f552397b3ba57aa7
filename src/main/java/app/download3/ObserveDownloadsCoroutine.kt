/*
 * Collects the repository's download list flow and passes each emission to a kind-0
 * DownloadListCollector for as long as the coroutine runs.
 */
package app.download3

import kotlinx.coroutines.CoroutineScope

internal class ObserveDownloadsCoroutine(private val presenter: DownloadingPresenter) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        presenter.repo.observeDownloads().collect(DownloadListCollector(presenter, 0))
    }

}
