/*
 * Collects the settings flow into a kind-1 DownloadListCollector, so each settings emission
 * updates concurrency and re-renders.
 */
package app.download3

import kotlinx.coroutines.CoroutineScope

internal class ObserveTaskStateCoroutine(private val presenter: DownloadingPresenter) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        presenter.settingsStore.settingsFlow.collect(DownloadListCollector(presenter, 1))
    }

}
