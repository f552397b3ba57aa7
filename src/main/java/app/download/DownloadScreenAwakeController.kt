package app.download

import app.download2.DownloadRepository
import app.settings.download.DownloadRequestRef
import javax.inject.Inject

/** Keeps the screen awake while downloads run, from the download queue and the download settings. The singleton component builds it (binding 71); no screen injects it. */
class DownloadScreenAwakeController @Inject constructor(
    downloadRepository: DownloadRepository,
    requestRef: DownloadRequestRef,
)
