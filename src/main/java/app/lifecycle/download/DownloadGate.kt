package app.lifecycle.download

import app.download2.DownloadRepository
import javax.inject.Inject

/** Gate over the download queue for the process lifecycle. The singleton component builds it (binding 78); nothing injects it. */
class DownloadGate @Inject constructor(
    downloadRepository: DownloadRepository,
)
