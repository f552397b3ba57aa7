/*
 * Builds a player session for a URL, choosing the builder by detected format. A cache is supplied
 * only when cacheEnabled is set. Both builder lambdas are created eagerly: DIRECT uses titleSync,
 * HLS uses upsert, and SNIFF hands both to a DelegatingPlayer.
 */
package preloader

import media.hls.SegmentFetcher
import media.hls.StreamType
import media.hls.TaskLoader
import media.hls.UrlFormatDetector
import okhttp3.HttpUrl
import app.player3.DelegatingPlayer
import app.player3.PlayerSession
import app.player3.ProbeMetrics
import app.player3.ProbeSession
import app.search2.TitleSyncLambda
import app.search2.UpsertEntryLambda

class PreloadLauncher(
    private val cacheEnabled: Boolean,
    private val env: ProbeSession,
    private val url: HttpUrl,
    private val fetcher: SegmentFetcher,
    private val recorder: ProbeMetrics,
    private val taskLoader: TaskLoader,
    private val createdAt: Long,
) : () -> PlayerSession {

    override fun invoke(): PlayerSession {
        val cache = if (cacheEnabled) env.loader() else null
        val upsert = UpsertEntryLambda(1, url, fetcher, recorder, taskLoader, cache, createdAt, env)
        val titleSync = TitleSyncLambda(url, fetcher, cache, taskLoader, recorder, 2)
        return when (UrlFormatDetector.detectFormat(url)) {
            StreamType.DIRECT -> titleSync(null) as PlayerSession
            StreamType.HLS -> upsert(null) as PlayerSession
            StreamType.SNIFF -> DelegatingPlayer(url, fetcher, upsert, titleSync)
        }
    }
}
