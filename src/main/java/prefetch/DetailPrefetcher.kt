package prefetch

import app.episode.PlayResolver
import app.episode.PlayUrlResolver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import javax.inject.Provider

/**
 * Resolves play addresses ahead of need for the detail page; the resolver is taken from its
 * provider only when first used. release() stops any resolution still running.
 */
class DetailPrefetcher(
    val scope: CoroutineScope,
    val resolverProvider: Provider<PlayResolver>,
    val urlResolver: PlayUrlResolver,
) {
    var job: Job? = null

    fun release() {
        job?.cancel()
        job = null
    }
}
