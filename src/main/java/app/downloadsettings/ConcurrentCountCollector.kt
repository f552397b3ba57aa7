package app.downloadsettings

import app.settings.download.DownloadSettings
import kotlinx.coroutines.flow.FlowCollector

/**
 * Store collector of the concurrent-count page. An optimistic choice wins until the stored
 * settings report it: with pending 3 and stored 2 the page shows 3; once stored is 3, the pending
 * choice is cleared.
 */
class ConcurrentCountCollector(private val presenter: ConcurrentDownloadCountPresenter) : FlowCollector<DownloadSettings> {
    override suspend fun emit(value: DownloadSettings) {
        var option = value.concurrentDownloadCount
        val pending = presenter.lastSelected
        if (pending != null) {
            // The stored value caught up with the optimistic choice
            if (option == pending) {
                presenter.lastSelected = null
            } else {
                option = pending
            }
        }
        presenter.selected = option
        presenter.render()
    }
}
