package app.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import player.AudioController
import player.PipSettings

/**
 * A cold flow over [upstream] whose step is picked by [kind]; [owner] is what the step reads.
 * Kind 9: an error of [upstream] goes to the handler in [owner] (a suspend
 * `FlowCollector.(Throwable) -> Unit`) and ends the flow. Kind 13: the stored preferences become
 * the [AudioController]'s picture-in-picture flags, each off until set.
 */
class SpeedFlow(
    private val upstream: Flow<*>,
    private val owner: Any?,
    private val kind: Int,
) : Flow<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            9 -> {
                val handler = owner as suspend FlowCollector<Any?>.(Throwable) -> Unit
                (upstream as Flow<Any?>).catch { e -> handler(this, e) }.collect(collector)
            }
            13 -> {
                val audio = owner as AudioController
                upstream.collect { prefs ->
                    prefs as Preferences
                    collector.emit(
                        PipSettings(
                            prefs[audio.autoPipOnAppLeaveKey] ?: false,
                            prefs[audio.autoPipOnPortraitAppLeaveKey] ?: false,
                            prefs[audio.autoPipOnPageLeaveKey] ?: false,
                        ),
                    )
                }
            }
            else -> throw IllegalArgumentException("SpeedFlow has no step of kind $kind")
        }
    }
}
