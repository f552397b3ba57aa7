package app.settings.download

import kotlinx.coroutines.flow.Flow

/** How many downloads run at once; [value] is the stored number. */
enum class ConcurrentDownloadCount(val value: Int) {
    ONE(1),
    TWO(2),
    THREE(3),
}

/** Read side of the download settings, as the download and settings screens use it. */
interface DownloadRequestRef {
    val settingsFlow: Flow<DownloadSettings>

    /** The concurrent download count as a number. */
    val concurrentDownloads: Flow<Int>
}
