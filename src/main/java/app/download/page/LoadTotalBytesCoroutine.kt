/*
 * Stores the storage repository's free space as storageTotal, then renders the page again with the
 * new value.
 */
package app.download.page

import kotlinx.coroutines.CoroutineScope

class LoadTotalBytesCoroutine(private val presenter: DownloadSelectPresenter) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        presenter.storageTotal = presenter.storageRepository.getFreeSpace()
        presenter.renderState()
    }
}
