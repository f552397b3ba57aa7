package app.core

import android.util.Log

/** Logs a failed background settings action; the queue goes on with the next one. */
object ErrorSink {
    private const val TAG = "KernelController"

    fun e() {
        Log.e(TAG, "settings action failed")
    }
}
