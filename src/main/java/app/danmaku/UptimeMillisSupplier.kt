package app.danmaku

import android.os.SystemClock

/** 時間來源：SystemClock.uptimeMillis。 */
val UptimeMillisSupplier: () -> Long = { SystemClock.uptimeMillis() }
