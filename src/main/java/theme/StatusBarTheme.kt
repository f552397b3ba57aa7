package theme

import android.graphics.Color

/** Whether the status bar icons are drawn for a light background or a dark one, or as the system sets them. */
enum class StatusBarTheme {
    LIGHT,
    DARK,
    FOLLOW_SYSTEM,
}

/** Whether an RGB colour is light: its perceived luminance is at least half of white's. */
fun isLightColor(color: Int): Boolean =
    (Color.red(color) * 0.299 + Color.green(color) * 0.587 + Color.blue(color) * 0.114) / 255.0 >= 0.5

/** Whether a colour written as "#RRGGBB" or "#AARRGGBB" is light; null when it is not a colour. */
fun isLightColor(color: String?): Boolean? {
    val text = color?.trim()
    if (text.isNullOrEmpty()) return null
    return try {
        isLightColor(Color.parseColor(text))
    } catch (e: IllegalArgumentException) {
        null
    }
}
