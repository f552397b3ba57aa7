package trace

import android.os.Process
import android.os.SystemClock
import android.util.Log
import logging.AppLog

/** Startup trace: a mark logs how long after the process start a step was reached. */
object StartupTrace {
    fun mark() {
        val tag = AppLog.takeTag() ?: "Startup"
        Log.d(tag, "reached " + (SystemClock.uptimeMillis() - Process.getStartUptimeMillis()) + " ms after process start")
    }
}
