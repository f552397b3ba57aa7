/*
 * Exposes SystemClock.elapsedRealtime as a function reference that returns milliseconds since
 * boot, including time spent asleep.
 */
package app.security

import android.os.SystemClock

internal val ELAPSED_REALTIME = SystemClock::elapsedRealtime
