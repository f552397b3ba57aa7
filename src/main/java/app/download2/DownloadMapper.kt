/*
 * Maps a stored download row to the DownloadItem model that the rest of the app reads.
 */
package app.download2

import com.pelrarix.bwandroidvideo.core.model.download.DownloadItem
import com.pelrarix.bwandroidvideo.core.model.download.DownloadState
import com.pelrarix.bwandroidvideo.core.storage.db.DownloadEntity

/**
 * Copies the entity field by field; id stays id, and the stored raw state becomes a
 * DownloadState through fromRaw.
 */
fun DownloadEntity.toDownloadItem(): DownloadItem {
    // Named arguments make the copy independent of parameter order, but a field added to
    // DownloadEntity is not carried over unless it is listed here.
    return DownloadItem(
        id = id,
        videoId = videoId,
        videoTitle = videoTitle,
        coverUrl = coverUrl,
        episodeName = episodeName,
        episodeIndex = episodeIndex,
        sourceName = sourceName,
        sourceIndex = sourceIndex,
        remoteUrl = remoteUrl,
        state = DownloadState.fromRaw(state),
        progress = progress,
        totalBytes = totalBytes,
        downloadedBytes = downloadedBytes,
        createdAt = createdAt,
        failureReason = failureReason,
        localPath = localPath,
        playbackProgressMs = playbackProgressMs,
        headers = headers,
        parseSource = parseSource,
    )
}
