/*
 * Resolves one episode's play URL while holding a permit from gate, so the permit count caps how
 * many resolves run at once; the index is returned with the result so callers can match them.
 */
package app.download.select

import app.episode.ResolvedEpisodeSource
import com.pelrarix.bwandroidvideo.core.model.videodetail.PlaySourceModel
import kotlinx.coroutines.sync.Semaphore

/** 在 [gate] 的许可内解析第 [index] 集的播放 URL。 */
class PrepareDownloadsSuspend(
    private val index: Int, private val gate: Semaphore, private val resolver: DownloadResolver, private val source: PlaySourceModel,
) {
    suspend operator fun invoke(): Pair<Int, Result<ResolvedEpisodeSource>> {
        gate.acquire()
        // The finally block releases the permit even if indexing or resolving throws, or if the
        // coroutine is cancelled.
        try {
            val playUrl = source.episodes[index].playUrl
            val result = resolver.ticketResolver.resolvePlayUrl(source, playUrl)
            return index to result
        } finally {
            gate.release()
        }
    }
}
