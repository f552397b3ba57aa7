/*
 * Kind 0 writes a watch-history sample into one scope of a history state as the new head entry.
 * Any other kind wraps an HLS segment session in a playlist session. The constructor fields are
 * cast differently for each kind. createdAt serves as the update time in the first kind and as a
 * session argument in the second.
 */
package app.search2

import app.history.sync.WatchHistorySample
import app.player3.PlaylistSession
import app.player3.ProbeMetrics
import app.player3.ProbeSession
import com.pelrarix.bwandroidvideo.externalsource.title.TitleHistoryStore
import com.pelrarix.bwandroidvideo.externalsource.title.TitleHistoryStore.Entry
import media.hls.DiskCache2
import media.hls.DiskLookahead
import media.hls.FetchResult
import media.hls.HlsSegmentSession
import media.hls.SegmentFetcher
import media.hls.TaskLoader
import okhttp3.HttpUrl

class UpsertEntryLambda(
    val kind: Int,
    val scope: Any?, val title: Any?,
    val source: Any?, val dto: Any?,
    val store: Any?, val createdAt: Long,
    val env: Any?
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? = when (kind) {
            // Puts a fresh entry for the sample at the head of the scope's list
            0 -> {
                val state = arg as TitleHistoryStore.State
                val titleSn = scope as String
                val t = title as String
                val sample = source as WatchHistorySample
                val store = store as TitleHistoryStore

                val localEntries = state.entries[titleSn] ?: emptyList()
                val existing = localEntries.find { it.title == t }
                val ranking = env as TitleContext?
                val dto = (dto as ContextItem?)?.toTitleSource()
                // The cover falls back to the title context's poster, and then to an empty string.
                val cover = sample.coverUrl.ifEmpty { ranking?.poster ?: "" }
                // The entry keeps the creation time and remote id of any older entry with the same
                // title, and it is marked as pending sync. It counts as finished at 95 percent,
                // for example 57000 of 60000 ms, and never when the duration is zero, which also
                // avoids dividing by zero.
                val entry = Entry(
                    title = t,
                    poster = cover,
                    source = dto,
                    sourceIndex = sample.sourceIndex,
                    sourceName = sample.sourceName,
                    episodeIndex = sample.episodeIndex,
                    episodeName = sample.episodeName,
                    totalEpisodeCount = sample.totalEpisodeCount,
                    positionMs = sample.positionMs,
                    durationMs = sample.durationMs,
                    isFinished = sample.durationMs > 0 && sample.positionMs.toDouble() / sample.durationMs >= 0.95,
                    deviceId = store.deviceInfo.androidId,
                    deviceName = store.deviceInfo.deviceName,
                    updatedAt = createdAt,
                    createdAt = existing?.createdAt ?: createdAt,
                    remoteId = existing?.remoteId,
                    pendingSync = true
                )

                // Any old entry for the title is removed and the new one is placed first, before
                // the store's limitEntries trims the list.
                val updated = localEntries.filterTo(mutableListOf()) {
                    it.title != t
                }.let {
                    store.limitEntries(listOf(entry) + it)
                }
                state.copy(entries = state.entries + (titleSn to updated))
            }
            // Builds a segment session for the url
            else -> {
                val seg = arg as FetchResult?
                val url = scope as HttpUrl
                val fetcher = title as SegmentFetcher
                val metrics = source as ProbeMetrics
                val mainLoader = dto as TaskLoader
                val paceCtx = env as ProbeSession
                // The first argument evaluates to 30.0.
                val writePolicy = DiskLookahead(30_000_000L / 1_000_000.0, 59)
                val handle = HlsSegmentSession(
                    url, fetcher, metrics, mainLoader, store as DiskCache2?,
                    downloadPolicy = writePolicy,
                    pacingDispatcher = paceCtx.dispatcher
                )
                // A null cached result is passed through unchanged, and createdAt is passed as the
                // last argument.
                PlaylistSession(handle, mainLoader, seg, createdAt)
            }
        }
}
