/*
 * Turns the chosen episode indices of one play source into download items and returns them as
 * PreparedSources. A negative ticket id with a RuleModeGate present takes a direct path: it looks
 * up the rule entry and builds items from the episodes' own play URLs. Every other case resolves
 * the episodes concurrently through PrepareDownloadsSuspend, at most four at a time, and then
 * builds items in input order. On both paths, indices outside the source's episode list are
 * dropped.
 */
package app.download.select

import com.pelrarix.bwandroidvideo.core.model.download.DownloadItem
import com.pelrarix.bwandroidvideo.core.model.videodetail.PlaySourceModel
import com.pelrarix.bwandroidvideo.data.repository.download.`DownloadParseSourceCodec$Snapshot` as Snapshot
import app.download2.AnnouncementEvent
import com.bumptech.glide.e_2
import app.episode.AdLoadException
import app.log.RuleSearchEntry
import app.rulemode.RuleModeGate
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.sync.Semaphore

class ResolveDownloadItems(
    private val resolver: DownloadResolver,
    private val ticketId: Long,
    private val title: String,
    private val subtitle: String,
    private val playSource: PlaySourceModel,
    private val pageIndex: Int,
    private val episodeIndices: List<Int>,
) : suspend (kotlinx.coroutines.CoroutineScope) -> PreparedSources {
    /**
     * DownloadResolver hands this object to coroutineScope, so the scope is a child scope whose
     * async jobs must all finish before the call returns.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): PreparedSources = resolve(scope)

    suspend fun resolve(scope: kotlinx.coroutines.CoroutineScope): PreparedSources {
        val cache = resolver.cache
        return if (cache != null && RuleModeGate.isNegativeId(ticketId)) {
            // Rule-search tickets: items use the episode URLs directly, tagged with the rule id.
            val entry: RuleSearchEntry? = if (RuleModeGate.isNegativeId(ticketId)) cache.registry.getItem(ticketId.toInt()) else null
            val ruleId = entry?.ruleId
            // With no registry entry or no ruleId, the result has null items, which enqueueAll
            // turns into an empty list.
            if (ruleId != null) {
                val items = episodeIndices
                    .filter { it in playSource.episodes.indices }
                    .mapNotNull { episodeIndex ->
                        val episode = playSource.episodes[episodeIndex]
                        val episodeUrl = episode.playUrl
                        // The source itself is passed as the engine, and toggleJson holds only the
                        // rule id, so ruleId 7 gives rule:7 instead of a parse snapshot.
                        DownloadItemFactory.buildDownloadItem(
                            ticketId = ticketId,
                            title = title,
                            subtitle = subtitle,
                            playSource = playSource,
                            pageIndex = pageIndex,
                            episodeIndex = episodeIndex,
                            episodeUrl = episodeUrl,
                            engine = playSource,
                            toggleJson = "rule:$ruleId",
                        )
                    }
                PreparedSources(items)
            } else {
                PreparedSources(items = null)
            }
        } else {
            // Resolve every selected episode in parallel, then collect the results.
            val sem = Semaphore(4)
            // Filtering happens before any job is launched, so out-of-range indices start no work.
            // For example, with 10 episodes and indices [2, 12], only one job runs.
            val indices = episodeIndices.filter { it in playSource.episodes.indices }
            // Every job shares the one semaphore, which caps concurrent resolves at four.
            val deferreds = indices.map { episodeIndex ->
                scope.async { PrepareDownloadsSuspend(episodeIndex, sem, resolver, playSource)() }
            }
            val items = mutableListOf<DownloadItem>()
            var unsupportedEncrypted = false
            var failedAbort: TicketFailure? = null
            // awaitAll keeps the order of deferreds, so items come out in the same order as the
            // filtered indices.
            for ((episodeIndex, result) in deferreds.awaitAll()) {
                val resolved = result.getOrNull()
                if (resolved == null) {
                    // Only the first failure is kept. Its code falls back to 0 and its detail to
                    // null when the exception is absent or is not an AdLoadException.
                    if (failedAbort == null) {
                        val ex = result.exceptionOrNull() as? AdLoadException
                        failedAbort = TicketFailure(ex?.code ?: 0, ex?.detail)
                    }
                    // A failed episode is skipped, and the remaining results are still turned into
                    // items.
                    continue
                }
                val engine = resolved.source
                val normalizedPlayUrl = resolved.playUrl
                val requiresParse = e_2.t(engine, normalizedPlayUrl)
                // When parsing is required and parseSecret is 1, the episode is left out and the
                // whole result is flagged unsupported. enqueueAll still reports a recorded failure
                // ahead of this flag.
                if (requiresParse && engine.parseSecret == 1) {
                    unsupportedEncrypted = true
                    continue
                }
                // Episodes that need parsing carry the engine's parse settings serialized to JSON
                // through snapshotAdapter. Other episodes store null.
                val toggleJson = if (requiresParse) {
                    val snapshot = Snapshot(
                        engine.name,
                        engine.code,
                        engine.parseApi,
                        engine.parseSecret,
                        engine.subtitleField,
                        engine.parseAfterConfigEnable,
                        engine.parseKey,
                        engine.extraParseApi,
                        engine.userAgent,
                        engine.headers,
                        engine.linkFeatures,
                        engine.unLinkFeatures,
                        engine.parseAfterConfigFeatures,
                        engine.parseAfterConfigUserAgent,
                        engine.parseAfterConfigHeaders,
                    )
                    AnnouncementEvent.snapshotAdapter.toJson(snapshot)
                } else {
                    null
                }
                val episodeUrl = resolved.playUrl
                // A null item from the factory is dropped rather than added.
                DownloadItemFactory.buildDownloadItem(
                    ticketId = ticketId,
                    title = title,
                    subtitle = subtitle,
                    playSource = playSource,
                    pageIndex = pageIndex,
                    episodeIndex = episodeIndex,
                    episodeUrl = episodeUrl,
                    engine = engine,
                    toggleJson = toggleJson,
                )?.let { items += it }
            }
            // Items, the unsupported flag and the failure can all be set together. In that case
            // enqueueAll reports only the failure or the flag and discards the items.
            PreparedSources(items = items, unsupported = unsupportedEncrypted, failure = failedAbort)
        }
    }
}
