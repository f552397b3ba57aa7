package app.download2

import com.pelrarix.bwandroidvideo.core.storage.db.DownloadEntity

/**
 * Downloads a source payload, using the segmented HLS path for .m3u8 URLs.
 */
class ResolveSourceTask(
    private val entity: DownloadEntity,
    private val owner: OfflineDownloader,
    private val id: String
) {
    suspend fun resolve(payload: Target): String {
        val url = payload.url

        // Case-insensitive substring match, so ".M3U8" or a query after the extension also takes
        // the segmented path.
        return if (url.lowercase().contains(".m3u8")) {
            owner.downloadSegments(id, payload)
        } else {
            owner.checkDownloadedFile(id, payload)
        }
    }
}
