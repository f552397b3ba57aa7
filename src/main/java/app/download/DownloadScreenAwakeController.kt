package app.download

import app.download2.DownloadFlowHolder
import app.download2.DownloadRepository
import app.settings.download.DownloadRequestRef
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/** Keeps the screen awake while downloads run, from the download queue and the download settings. The singleton component builds it (binding 71); no screen injects it. */
class DownloadScreenAwakeController @Inject constructor(
    downloadRepository: DownloadRepository,
    requestRef: DownloadRequestRef,
) {
    /** On the main thread, as DownloadToggle refreshes the current activity's window. */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    init {
        // True while something downloads and the "prevent auto-lock" setting is on.
        scope.launch {
            (downloadRepository as DownloadFlowHolder).downloadingFlow
                .combine(requestRef.settingsFlow) { running, settings -> running.isNotEmpty() && settings.preventAutoLockOnDownload }
                .distinctUntilChanged()
                .collect(DownloadToggle.instance)
        }
    }
}
