package app.playback.error

import kotlinx.coroutines.CoroutineScope

/** Clears the stored playback failures when [enabled] (EventDispatchAdapter kind 22 launches it in the repository scope). */
class ClearFailuresJob(
    private val repo: PlaybackErrorRepository,
    private val enabled: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repo.clearAll(enabled)
    }
}
