package app.download.store

import app.download.select.DownloadStatus
import com.pelrarix.bwandroidvideo.core.model.download.DownloadItem
import com.pelrarix.bwandroidvideo.core.model.download.DownloadState

/** The stored downloads the short-drama download panel draws its cell states from. */
class DownloadSelectionStore {
    var items: List<DownloadItem> = emptyList()

    /** COMPLETED wins; any other stored state shows as QUEUED; an id not stored is IDLE. */
    fun getDownloadStatus(id: String): DownloadStatus {
        val item = items.firstOrNull { it.id == id } ?: return DownloadStatus.IDLE
        return if (item.state == DownloadState.COMPLETED) DownloadStatus.COMPLETED else DownloadStatus.QUEUED
    }
}
