package app.download2

import com.pelrarix.bwandroidvideo.core.storage.db.DownloadEntity

internal class DeleteEntityJob(
    private val owner: DownloadManager,
    private val entity: DownloadEntity,
) {
    suspend fun run() {
        // Only the entity's id is used here.
        owner.finishJob(entity.id)
    }
}
