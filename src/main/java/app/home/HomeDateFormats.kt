package app.home

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Date texts of the home schedule: the request date, the per-day cache key and weekday labels. */
object HomeDateFormats {
    /** The day a schedule request asks for, as the daily update rows send it. */
    val requestDate = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    /** Key of one day's loaded videos. */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    /** Indexed by Calendar.DAY_OF_WEEK - 1, so Sunday comes first. */
    val weekdayNames = listOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")

    /** Same calendar day in the device time zone; the time of day does not count. */
    fun isSameDay(a: Date, b: Date): Boolean {
        val first = Calendar.getInstance().apply { time = a }
        val second = Calendar.getInstance().apply { time = b }
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR) &&
            first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR)
    }
}
