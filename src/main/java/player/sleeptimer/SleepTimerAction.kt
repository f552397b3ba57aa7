/*
 * A single callback whose kind picks one of three actions, casting owner to the type that kind
 * expects at invocation, so a mismatched owner throws ClassCastException. Kind 0 finishes a
 * SleepTimerController dialog and restarts or resumes playback, kind 1 (the secondary constructor)
 * runs a CommentSheetBinder listener, and any other kind toggles a PlaybackSession's started flag
 * and clock source.
 */
package player.sleeptimer

import app.tellato.comment.CommentSheetBinder
import app.gesture.SyncState
import app.player3.PlaybackSession

/** Shared callback; [kind] selects how [owner] is handled when invoked. */
internal class SleepTimerAction(private val kind: Int, private val owner: Any, private val enabled: Boolean) : Function0<Unit> {
    constructor(enabled: Boolean, owner: CommentSheetBinder) : this(1, owner, enabled)

    override fun invoke() {
        when (kind) {
            0 -> {
                val controller = owner as SleepTimerController
                // Clearing dialog first lets showDialog open a new one later, since showDialog
                // returns early while dialog is non-null.
                controller.dialog = null
                if (enabled) {
                    controller.host.controller.player.replayCurrent()
                } else {
                    controller.host.controller.player.resume()
                }
            }

            1 -> {
                val binder = owner as CommentSheetBinder
                if (!enabled) {
                    binder.listener.invoke()
                }
            }

            else -> {
                val session = owner as PlaybackSession
                if (!session.stopped) {
                    session.started = enabled
                    val clockSource = session.clockSource
                    if (enabled) {
                        // Enabling activates the clock only while the session is neither finished
                        // nor failed and its buffer is PLAYING; disabling deactivates it
                        // unconditionally.
                        if (!session.finished && !session.failed && session.bufferState.state == SyncState.PLAYING) {
                            clockSource.activate()
                        }
                    } else {
                        clockSource.deactivate()
                    }
                    session.updateBufferSpace()
                    session.updateLoadingState()
                }
            }
        }
    }
}
