/*
 * Returns `SystemClock.uptimeMillis()` boxed as `Any` on each call.
 */
package app.tellato

import android.os.SystemClock

object UptimeClock : Function0<Any> {
    override fun invoke(): Any = SystemClock.uptimeMillis()
}
