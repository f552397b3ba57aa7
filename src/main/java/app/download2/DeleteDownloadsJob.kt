package app.download2

import app.network.state.NetworkStateRepository
import app.settings.download.DownloadSettingsStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.sync.withLock

internal class DeleteDownloadsJob(
    private val owner: DownloadManager,
    private val settingsStore: DownloadSettingsStore,
    private val networkMonitor: NetworkStateRepository,
) {
    suspend fun CoroutineScope.run() {
        // The insert and the started flag are set under the mutex before settings are collected.
        owner.mutex.withLock {
            owner.dao.insert()
            owner.started = true
        }
        // Each emission of either flow re-runs evaluate with the latest pair, and collect suspends
        // for as long as both flows stay open.
        settingsStore.settingsFlow
            .combine(networkMonitor.state) { settings, networkState -> settings to networkState }
            .collect { (settings, networkState) ->
                DownloadReconciler(owner).evaluate(
                    DownloadSelector.Context(
                        allowCellular = settings.allowCellular,
                        canBypassRestrictions = settings.backgroundDownloadOverride,
                        networkState = networkState,
                    )
                )
            }
    }
}
