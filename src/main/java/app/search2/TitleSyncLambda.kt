/*
 * Holds four unrelated one-argument jobs, chosen by branch, and each job reads the six constructor
 * fields as different types. Branch 0 merges fetched remote history into one scope of a history
 * state. Branch 1 records a loaded tab icon and reports the icon pair. Branch 2 builds a
 * progressive session over a chunk loader, and any other value opens a control call on a new pool.
 * The argument and every field are cast to the type the branch expects, so a field of the wrong
 * type throws ClassCastException when the job is invoked.
 */
package app.search2

import android.graphics.drawable.Drawable
import app.image2.TabIconLoader
import app.player3.ProbeLog
import app.player3.ProbeMetrics
import app.player3.ProgressiveSession
import app.profile.ui.RequestSpec
import com.pelrarix.bwandroidvideo.externalsource.title.TitleHistoryDto
import com.pelrarix.bwandroidvideo.externalsource.title.TitleHistoryStore
import com.pelrarix.bwandroidvideo.externalsource.title.TitleHistoryStore.Entry
import kotlin.concurrent.withLock
import kotlin.jvm.internal.Ref
import media.hls.DirectChunkLoader
import media.hls.DiskCache2
import media.hls.FetchResult
import media.hls.HttpCallFactory
import media.hls.Lease
import media.hls.RaceRole
import media.hls.RequestState
import media.hls.SegmentFetcher
import media.hls.TaskLoader
import media.hls.CallController
import ads2.DeferredAction
import okhttp3.HttpUrl

class TitleSyncLambda(
    val scope: Any?, val remote: Any?,
    val owner: Any?, val complete: Any?,
    val selected: Any?, val branch: Int
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? = when (branch) {
            // Merges the remote history into the local entries of the scope
            0 -> {
                val state = arg as TitleHistoryStore.State
                val titleSn = scope as String
                val remoteDto = remote as List<TitleHistoryDto>
                val ref = complete as Ref.BooleanRef
                val clearPending = selected as Set<String>
                val localEntries = state.entries[titleSn] ?: emptyList()
                // The map is keyed by title, so a later local duplicate replaces an earlier one.
                // It keeps insertion order, so existing titles stay in place and titles found only
                // remotely are appended.
                val merged = localEntries.associateBy { it.title }.toMutableMap()

                for (dto in remoteDto) {
                    // Remote times are in seconds and become milliseconds, so 12.5 becomes 12500.
                    // createdAt takes the update time, and a source that toSource cannot read is
                    // dropped.
                    var e = dto.run {
                        Entry(
                            title = title,
                            poster = poster,
                            source = source?.takeIf { it.toSource() != null },
                            episodeIndex = episodeIndex,
                            episodeName = episodeName,
                            totalEpisodeCount = totalEpisodeCount,
                            positionMs = (positionSeconds * 1000).toLong(),
                            durationMs = (totalDurationSeconds * 1000).toLong(),
                            isFinished = isFinished,
                            deviceId = deviceId,
                            deviceName = deviceName,
                            updatedAt = (updatedAt * 1000).toLong(),
                            createdAt = (updatedAt * 1000).toLong(),
                            remoteId = id,
                            pendingSync = false
                        )
                    }
                    val existing = merged[dto.title]
                    if (existing != null) {
                        // The remote copy wins only over a local entry with no unsynced change and
                        // an older update time, for example remote 6000 against local 5000. It
                        // keeps the local source index and name only when the source is the same,
                        // and it keeps the local creation time.
                        if (!existing.pendingSync && e.updatedAt > existing.updatedAt) {
                            val sameSrc = e.source == existing.source
                            e = e.copy(
                                sourceIndex = if (sameSrc) existing.sourceIndex else 0,
                                sourceName = if (sameSrc) existing.sourceName else "",
                                createdAt = existing.createdAt
                            )
                        } else {
                            // Otherwise the local entry stays and only takes the remote id,
                            // keeping its own id when the remote one is null.
                            e = existing.copy(remoteId = dto.id ?: existing.remoteId)
                        }
                    }
                    merged[dto.title] = e
                }

                // When the flag is set, only entries that are still pending, have no remote id, or
                // are named in the set survive. The result is then trimmed by the store's
                // limitEntries.
                val result = if (!ref.element)
                    merged.values.toList()
                else
                    merged.values.filter { it.pendingSync || it.remoteId == null || it.title in clearPending }

                state.copy(entries = state.entries + (titleSn to (owner as TitleHistoryStore).limitEntries(result)))
            }
            // Tints the loaded icon and hands it to the callback once the other icon is there
            1 -> {
                val rawIcon = arg as Drawable
                val iconRef = scope as Ref.ObjectRef<Drawable?>
                val loader = owner as TabIconLoader
                val wrapped = complete as Ref.ObjectRef<Drawable?>
                val callback = selected as (Drawable, Drawable) -> Unit
                val tintBase = remote as Int?
                val icon = if (tintBase != null) loader.tintDrawable(rawIcon, tintBase) else rawIcon
                // The icon is tinted only when a tint value was given. The callback fires only if
                // the paired icon is already stored, and it receives that icon first.
                iconRef.element = icon
                wrapped.element?.let { callback(it, icon) }
                Unit
            }
            // Builds a chunk loader for the url, seeded with the cached result if there is one
            2 -> {
                val cachedSeg = arg as FetchResult?
                val url = scope as HttpUrl
                val resetPolicy = remote as SegmentFetcher
                val taskLoader = complete as TaskLoader
                val diskCache = owner as DiskCache2
                val metrics = selected as ProbeMetrics
                val gate = DeferredAction(metrics, 5)
                val segmentIndex = DirectChunkLoader(url, resetPolicy, diskCache, gate)
                // A cached result is fed in at position 0 under the loader's lock. The value that
                // acceptResponse returns is persisted after the lock is released.
                if (cachedSeg != null) {
                    val snapshot = segmentIndex.lock.withLock {
                        segmentIndex.trackRecent(0, false)
                        segmentIndex.acceptResponse(cachedSeg, 0, true)
                    }
                    segmentIndex.persistChunk(snapshot, 0)
                }
                ProgressiveSession(segmentIndex, taskLoader)
            }
            // Opens the control call on a new pool, logging the switch from the previous one
            else -> {
                val lease = arg as Lease
                val newPool = remote as SegmentFetcher
                val maintenanceTask = owner as RequestState
                val logEntry = complete as RequestSpec
                val profile = selected as CallController
                val entryLease = scope as? Lease
                // The switch is logged only when a previous lease exists, and both leases are then
                // read as HttpCallFactory for their labels.
                if (entryLease != null) {
                    ProbeLog.debug(
                        "retry_new_pool",
                        "kind" to "control",
                        "from" to (entryLease as HttpCallFactory).label,
                        "to" to (lease as HttpCallFactory).label
                    )
                }
                newPool.openControlCall(RaceRole.ORIGINAL, maintenanceTask, logEntry, lease, profile)
            }
        }
}
