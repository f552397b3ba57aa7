/*
 * Merges a user scope's playback history into another scope through PlaybackHistoryDao. It reads
 * every row of the source scope in one call and then handles the rows one at a time, each with its
 * own DAO calls. The class has no fields.
 */
package app.history.sync

import com.pelrarix.bwandroidvideo.core.storage.db.PlaybackHistoryDao
import com.pelrarix.bwandroidvideo.core.storage.db.PlaybackHistoryEntity

class HistoryReconciler {
    /**
     * 把 [userScope] 下的本地历史合并到 [targetScope]：
     * 目标作用域中已有同一视频、源与集数的记录时，若本地更新时间更晚则把本地进度写入该记录，
     * 随后删除原记录；没有对应记录时把原记录移到 [targetScope]。
     */
    suspend fun reconcileHistory(
        dao: PlaybackHistoryDao,
        userScope: String,
        targetScope: String,
    ){
        // The whole scope is loaded before the loop, so rows upserted or deleted during the loop
        // do not change what is iterated.
        val entries = dao.getByUserScope(userScope, Int.MAX_VALUE, 0)
        entries.forEach { local ->
            val target = dao.findByUserAndVideo(local.sourceIndex, local.episodeIndex, local.videoId, targetScope)
            // No matching target record: the local entry moves to the target scope instead of being
            // deleted.
            if(target == null){
                // The copy keeps id, progress and timestamps, and changes only userScope.
                dao.upsert(local.copy(userScope = targetScope))
            } else {
                // The comparison is strict: when the timestamps are equal, for example 2000 and
                // 2000, the target keeps its own progress, but the local row is still deleted
                // below.
                if(local.updatedAt > target.updatedAt){
                    // Only playback fields come from the local row; the target keeps its id,
                    // videoId, title, coverUrl and createdAt.
                    dao.upsert(
                        target.copy(
                            sourceIndex = local.sourceIndex,
                            sourceName = local.sourceName,
                            episodeIndex = local.episodeIndex,
                            episodeName = local.episodeName,
                            totalEpisodeCount = local.totalEpisodeCount,
                            positionMs = local.positionMs,
                            durationMs = local.durationMs,
                            isFinished = local.isFinished,
                            updatedAt = local.updatedAt,
                        )
                    )
                }
                // 合并完成后原记录作废，直接删除
                dao.deleteByIds(userScope, listOf(local.id))
            }
        }
    }

    /**
     * Neither instance holds state, so both behave identically.
     */
    companion object {
        @JvmField
        val primary = HistoryReconciler()
        @JvmField
        val secondary = HistoryReconciler()
    }
}
