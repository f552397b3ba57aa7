/*
 * A process-lifecycle observer that adds foreground time to a SyncState. onStart records an
 * elapsedRealtime start mark and clears pending. onStop sets pending, adds the span since the mark
 * to lastSyncTime, and clears the mark.
 */
package app.briderex

import android.os.SystemClock
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.reward.gate.SyncState

internal class PlaybackTimerObserver(private val timer: SyncState) :
    DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        val now = SystemClock.elapsedRealtime()

        timer.pending = false

        // A mark is set only while dirty and not failed, and only if none exists, so a repeated
        // start does not reset it.
        if (
            timer.dirty &&
            !timer.failed &&
            timer.lastSyncValue == null
        ) {
            timer.lastSyncValue = now
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        val now = SystemClock.elapsedRealtime()

        timer.pending = true

        // Example: started at 10,000 and stopped at 16,500 adds 6,500 ms. Clearing the mark
        // afterwards stops the span from being counted twice.
        timer.lastSyncValue?.let { startedAt ->
            timer.lastSyncTime +=
                (now - startedAt)
        }

        timer.lastSyncValue = null
    }
}
