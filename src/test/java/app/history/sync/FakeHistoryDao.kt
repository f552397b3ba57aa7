/*
 * Keeps PlaybackHistoryEntity rows in a LinkedHashMap keyed by id and answers each DAO query by
 * filtering that map, so sync tests can inspect rows directly. Every per-scope read goes through
 * scope(), which orders rows newest updatedAt first. Writes either replace rows in upsert, rewrite
 * them with copy in update, or remove them with removeAll on the map's values view. Nothing is
 * persisted, and the observe query emits one fixed snapshot.
 */
package app.history.sync

import com.pelrarix.bwandroidvideo.core.storage.db.PlaybackHistoryDao
import com.pelrarix.bwandroidvideo.core.storage.db.PlaybackHistoryEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/** In-memory PlaybackHistoryDao following the queries' SQL, for the sync tests. */
class FakeHistoryDao : PlaybackHistoryDao {
    /**
     * Public so tests can assert on exact rows by id; insertion order is kept here, but queries
     * re-sort through scope().
     */
    val rows = LinkedHashMap<String, PlaybackHistoryEntity>()

    /**
     * Filters to one user scope and sorts by updatedAt descending. The sort is stable, so rows
     * with equal updatedAt keep map insertion order.
     */
    private fun scope(s: String) = rows.values.filter { it.userScope == s }.sortedByDescending { it.updatedAt }

    override suspend fun upsert(entity: PlaybackHistoryEntity) {
        // REPLACE on the id and on the unique (scope, video, source, episode) index.
        rows.values.removeAll {
            it.userScope == entity.userScope && it.videoId == entity.videoId &&
                it.sourceIndex == entity.sourceIndex && it.episodeIndex == entity.episodeIndex
        }
        // A same-id row that survived the removal above is overwritten here; a new id is appended
        // at the end of the map.
        rows[entity.id] = entity
    }

    /**
     * Rows waiting for deletion are skipped, so a pending delete on the newest row makes the next
     * newer one the answer.
     */
    override suspend fun getLatestByUserScope(userScope: String) = scope(userScope).firstOrNull { !it.pendingDelete }
    /**
     * The list is computed when the method is called and emitted once; writes made afterwards
     * never reach this flow.
     */
    override fun observeByUserScope(limit: Int, userScope: String): Flow<List<PlaybackHistoryEntity>> = flowOf(scope(userScope).take(limit))
    /**
     * Example: with five rows, offset 2 and limit 2 return the third and fourth newest.
     */
    override suspend fun getByUserScope(userScope: String, limit: Int, offset: Int) = scope(userScope).drop(offset).take(limit)
    override suspend fun getByRemoteId(userScope: String, remoteId: String) = scope(userScope).firstOrNull { it.remoteId == remoteId }
    override suspend fun findByVideoId(videoId: Long, userScope: String) = scope(userScope).firstOrNull { it.videoId == videoId }
    override suspend fun findByUserAndVideo(sourceIndex: Int, episodeIndex: Int, videoId: Long, userScope: String) =
        scope(userScope).firstOrNull { it.videoId == videoId && it.sourceIndex == sourceIndex && it.episodeIndex == episodeIndex }
    override suspend fun markSynced(ids: List<String>) = update(ids) { it.copy(pendingSync = false) }
    /**
     * Marking a row deleted also sets pendingSync and moves updatedAt to deletedAt, so the row
     * sorts as newest and appears in getPendingOperations.
     */
    override suspend fun markDeleted(ids: List<String>, deletedAt: Long) =
        update(ids) { it.copy(pendingDelete = true, pendingSync = true, updatedAt = deletedAt) }
    override suspend fun deleteSyncedByUserScope(userScope: String) {
        // Only rows with nothing left to send are dropped; rows with a pending write or a pending
        // delete survive.
        rows.values.removeAll { it.userScope == userScope && !it.pendingSync && !it.pendingDelete }
    }
    override suspend fun deleteByUserScope(userScope: String) {
        rows.values.removeAll { it.userScope == userScope }
    }
    /**
     * Oldest first, so pending operations come back in the order they happened.
     */
    override suspend fun getPendingOperations(userScope: String) =
        scope(userScope).filter { it.pendingSync || it.pendingDelete }.sortedBy { it.updatedAt }
    override suspend fun clearPending(ids: List<String>) = update(ids) { it.copy(pendingSync = false, pendingDelete = false) }
    override suspend fun getById(id: String) = rows[id]
    /**
     * Receiving a remote id counts as synced, so pendingSync is cleared in the same copy.
     */
    override suspend fun updateRemoteId(id: String, remoteId: String) = update(listOf(id)) { it.copy(remoteId = remoteId, pendingSync = false) }
    override suspend fun deleteByRemoteId(userScope: String, remoteId: String) {
        rows.values.removeAll { it.userScope == userScope && it.remoteId == remoteId }
    }
    override suspend fun getByVideoIds(userScope: String, videoIds: List<Long>) = scope(userScope).filter { it.videoId in videoIds }
    override suspend fun deleteByIds(userScope: String, ids: List<String>) {
        rows.values.removeAll { it.userScope == userScope && it.id in ids }
    }

    /**
     * Ids missing from the map are skipped silently; each present row is replaced by its changed
     * copy under the same key.
     */
    private fun update(ids: List<String>, change: (PlaybackHistoryEntity) -> PlaybackHistoryEntity) {
        ids.forEach { id -> rows[id]?.let { rows[id] = change(it) } }
    }
}

/** A history row with defaults for the fields a test does not care about. */
fun historyRow(
    id: String, scope: String, videoId: Long, updatedAt: Long,
    remoteId: String? = null, positionMs: Long = 1_000L,
    pendingSync: Boolean = false, pendingDelete: Boolean = false,
) = PlaybackHistoryEntity(
    id, scope, remoteId, videoId, "title", "cover", 0, "src", 0, "ep1", 10,
    positionMs, 60_000L, false, 0L, updatedAt, "dev", "device", pendingSync, pendingDelete,
)
