package app.download.service

import app.download2.DownloadFlowHolder
import app.cyvano.RoomEventCollector
import com.pelrarix.bwandroidvideo.ui.feature.download.background.DownloadForegroundService

class RuntimeStateObserver(
    private val service: DownloadForegroundService,
) {

    /**
     * Suspends while collecting. service.downloadRepository must be a DownloadFlowHolder, or the cast
     * throws.
     */
    suspend fun observe() {
        (service.downloadRepository as DownloadFlowHolder).stateFlow.collect(
            RoomEventCollector(
                service,
                1
            )
        )
    }
}
