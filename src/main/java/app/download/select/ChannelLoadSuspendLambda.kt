/*
 * Wraps a presenter as a suspend scope block that calls loadPlaySources and ignores the scope.
 */
package app.download.select

import kotlinx.coroutines.CoroutineScope

class ChannelLoadSuspendLambda(
    private val loader: DownloadSelectPresenter,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loader.loadPlaySources()
    }
}
