package app.util

import java.util.Locale

/**
 * Number formatting for the settings screens.
 */
object MathUtils {
    private val UNITS = arrayOf("B", "KB", "MB", "GB", "TB")

    /** A byte count in the largest unit that keeps it at 1 or more, e.g. 1536 -> "1.5 KB". */
    @JvmStatic
    fun formatFileSize(bytes: Long): String {
        if (bytes < 1024) return "${bytes.coerceAtLeast(0)} B"
        var value = bytes.toDouble()
        var unit = 0
        while (value >= 1024 && unit < UNITS.size - 1) {
            value /= 1024
            unit++
        }
        return String.format(Locale.US, "%.1f %s", value, UNITS[unit])
    }
}
