/*
 * Supplies SystemClock.uptimeMillis as a no-argument function returning Long.
 */
package app.danmaku

import android.os.SystemClock

object UptimeMillisProvider : () -> Long {
  override fun invoke(): Long = SystemClock.uptimeMillis()
}
