package app.background

import android.graphics.Color

/** Turns a banner's hex colour text into a colour int. */
object HexColorParser {
    /** Null for a missing, blank or malformed value, so callers fall back to their own colour. */
    fun parse(hex: String?): Int? {
        val text = hex?.trim()
        if (text.isNullOrEmpty()) return null
        return try {
            Color.parseColor(text)
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
