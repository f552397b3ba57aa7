package app.repository

import android.content.Context
import com.pelrarix.bwandroidvideo.R

/**
 * Progress text of a history row: the episode name and the share watched, e.g. "EP3 45%".
 * Without a known duration only the episode name is shown.
 */
internal fun formatWatchProgress(context: Context, episodeName: String, positionMs: Long, durationMs: Long): String {
    if (durationMs <= 0L) return episodeName
    val percent = (positionMs * 100 / durationMs).coerceIn(0L, 100L)
    return context.getString(R.string.playback_history_progress, episodeName, percent)
}
