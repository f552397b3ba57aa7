package frequency

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/** Per-position show counts of the current day and the time of the last show, kept on disk. */
@Singleton
class FrequencyStore @Inject constructor(@ApplicationContext context: Context) {

    private val prefs = context.getSharedPreferences("ad_frequency", Context.MODE_PRIVATE)

    /** Shows of [key] on [day] (days since the epoch, local time). */
    fun countOn(key: String, day: Long): Int =
        if (prefs.getLong("$key.day", -1L) == day) prefs.getInt("$key.count", 0) else 0

    fun lastShownMs(key: String): Long = prefs.getLong("$key.last", 0L)

    fun recordShow(key: String, day: Long, nowMs: Long) {
        prefs.edit()
            .putLong("$key.day", day)
            .putInt("$key.count", countOn(key, day) + 1)
            .putLong("$key.last", nowMs)
            .apply()
    }
}
