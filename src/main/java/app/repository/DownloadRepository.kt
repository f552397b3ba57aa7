/*
 * Keeps download rows in the DAO and drives the executor from them. Rows are mapped to
 * DownloadItem for observers, and saved items are reset to waiting and enqueued. Pause, retry and
 * removal change row states, or delete rows, before cancelling or enqueueing by id. Snapshot reads
 * take first() from the DAO's per-state flows. Files on disk are reached only through the file
 * store, on the IO dispatcher.
 */
package app.repository

import app.download2.DownloadExecutor
import app.download2.DownloadFileStore
import com.pelrarix.bwandroidvideo.core.model.download.DownloadItem
import com.pelrarix.bwandroidvideo.core.model.download.DownloadState
import com.pelrarix.bwandroidvideo.core.storage.db.DownloadDao
import com.pelrarix.bwandroidvideo.core.storage.db.DownloadEntity
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class DownloadRepository @Inject constructor(
    val dao: DownloadDao,
    val engine: DownloadExecutor,
    private val localFiles: DownloadFileStore,
) {

    /**
     * Each DAO emission is mapped field by field into a new list, with the stored raw state
     * converted through DownloadState.fromRaw.
     */
    fun observeDownloads(): Flow<List<DownloadItem>> =
        dao.observeAll().map { rows ->
            rows.map { row ->
                DownloadItem(
                    id = row.id,
                    videoId = row.videoId,
                    videoTitle = row.videoTitle,
                    coverUrl = row.coverUrl,
                    episodeName = row.episodeName,
                    episodeIndex = row.episodeIndex,
                    sourceName = row.sourceName,
                    sourceIndex = row.sourceIndex,
                    remoteUrl = row.remoteUrl,
                    state = DownloadState.fromRaw(row.state),
                    progress = row.progress,
                    totalBytes = row.totalBytes,
                    downloadedBytes = row.downloadedBytes,
                    createdAt = row.createdAt,
                    failureReason = row.failureReason,
                    localPath = row.localPath,
                    playbackProgressMs = row.playbackProgressMs,
                    headers = row.headers,
                    parseSource = row.parseSource,
                )
            }
        }

    /** Store [items] as waiting downloads with reset progress, then start them. */
    suspend fun saveAll(items: List<DownloadItem>) {
        if (items.isEmpty()) return
        // One timestamp serves the whole batch, so every new item saved in a call gets the same
        // createdAt.
        val now = System.currentTimeMillis()
        // A createdAt of zero or less becomes now, while a positive value is kept. Re-saved items
        // therefore keep their place in the createdAt sort that retryFailed uses.
        val entities = items.map { item ->
            item.copy(
                state = DownloadState.WAITING,
                progress = 0f,
                totalBytes = 0L,
                downloadedBytes = 0L,
                createdAt = item.createdAt.takeIf { it > 0 } ?: now,
                failureReason = null,
            ).let { copied ->
                DownloadEntity(
                    copied.id,
                    copied.videoId,
                    copied.videoTitle,
                    copied.coverUrl,
                    copied.episodeName,
                    copied.episodeIndex,
                    copied.sourceName,
                    copied.sourceIndex,
                    copied.remoteUrl,
                    copied.state.rawValue,
                    copied.progress,
                    copied.totalBytes,
                    copied.downloadedBytes,
                    copied.createdAt,
                    copied.failureReason,
                    copied.localPath,
                    copied.playbackProgressMs,
                    copied.headers,
                    copied.parseSource,
                )
            }
        }
        // All rows are inserted before any enqueue call, so each id already has a row when it is
        // handed to the executor.
        dao.insertAll(ArrayList(entities))
        entities.forEach { entity -> engine.enqueue(entity.id) }
    }

    suspend fun pauseAll() {
        // Waiting rows are only relabelled paused with a null reason. They are not cancelled in
        // the executor.
        val queued = dao.observeByState(DownloadState.WAITING.rawValue).first()
        queued.forEach { dao.updateFailure(it.id, DownloadState.PAUSED.rawValue, null) }
        // Downloading rows are cancelled through the executor, and their state is not written
        // here.
        val active = dao.observeByState(DownloadState.DOWNLOADING.rawValue).first()
        active.forEach { engine.cancelDownload(it.id) }
        // Second pass over the rows still marked as downloading.
        val stillActive = dao.observeByState(DownloadState.DOWNLOADING.rawValue).first()
        stillActive.forEach { engine.cancelDownload(it.id) }
    }

    suspend fun retry(itemId: String) {
        // Missing ids are ignored, as are rows in any state other than paused or failed. Waiting,
        // downloading and completed rows are never re-enqueued.
        val row = dao.getById(itemId) ?: return
        if (row.state != DownloadState.PAUSED.rawValue &&
            row.state != DownloadState.FAILED.rawValue
        ) return
        // The row is marked waiting with its failure reason cleared before it is enqueued.
        dao.updateFailure(itemId, DownloadState.WAITING.rawValue, null)
        engine.enqueue(itemId)
    }

    suspend fun retryFailed() {
        val paused = dao.observeByState(DownloadState.PAUSED.rawValue).first()
        val failed = dao.observeByState(DownloadState.FAILED.rawValue).first()
        // Failed and paused rows are merged and retried oldest first. For example, a paused row at
        // createdAt 100 and a failed row at 50 retry the failed one first. Each call to retry
        // rereads its row.
        val targets = (failed + paused).sortedBy { it.createdAt }
        targets.forEach { retry(it.id) }
    }

    suspend fun removeAll(itemIds: Collection<String>) {
        // Each id is cancelled in the executor before its row and its files are removed.
        itemIds.forEach { id -> engine.cancel(id) }
        dao.deleteByIds(itemIds.toList())
        withContext(Dispatchers.IO) { localFiles.deleteFiles(itemIds) }
    }

    /** Deletes every download row; files are left to the caller. */
    suspend fun clearHistory() = dao.clearAll()

    suspend fun getCompletedPath(itemId: String): String? {
        val row = dao.getById(itemId) ?: return null
        // Null is returned unless the row exists, is completed, has a local path and the file
        // store confirms that file.
        if (row.state != DownloadState.COMPLETED.rawValue) return null
        val path = row.localPath ?: return null
        val exists = withContext(Dispatchers.IO) { localFiles.isCompletedFile(path) }
        return path.takeIf { exists }
    }

    /** Stores how far the downloaded [itemId] has been played, in ms. */
    suspend fun updatePlaybackProgress(itemId: String, progressMs: Long) =
        dao.updatePlaybackProgress(itemId, progressMs)
}
