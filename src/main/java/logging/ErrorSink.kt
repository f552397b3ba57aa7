package logging

import android.util.Log

/**
 * Log calls of the startup and player-kernel code: [log] with a tag names the next line written on
 * this thread (as [AppLog.tag] does); [log] and [d] without one write a failed kernel-provider
 * lookup, at warning and debug level.
 */
object ErrorSink {
    private const val TAG = "PlayerKernel"

    fun log(tag: String) {
        AppLog.tag(tag)
    }

    fun log() {
        Log.w(AppLog.takeTag() ?: TAG, "kernel provider could not be created")
    }

    fun d() {
        Log.d(AppLog.takeTag() ?: TAG, "kernel provider could not be created")
    }
}
