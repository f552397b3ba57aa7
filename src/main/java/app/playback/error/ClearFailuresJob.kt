package app.playback.error

import app.home2.PlaybackRecordMapper
import com.pelrarix.bwandroidvideo.core.model.playerror.PlaybackErrorRecord
import kotlinx.coroutines.CoroutineScope

/**
 * Settles a kernel switch (EventDispatchAdapter kind 22 launches it in the repository scope with
 * the fallback's result): the newest pending auto-kernel record gets "ok" or "fail", so the error
 * log tells whether the switch helped; the other records stay.
 */
class ClearFailuresJob(
    private val repo: PlaybackErrorRepository,
    private val enabled: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        repo.store.editRecords { records -> PlaybackRecordMapper(enabled, 2)(records) as List<PlaybackErrorRecord> }
    }
}
