package app.longpress

import android.view.View

/**
 * Holder whose entries answer a long press; OrderLongPressListener's last kind hands the press on
 * one [LongPressEntry] to [handleLongClick]. No file creates one yet.
 */
class LongPressHolder(val onLongPress: (LongPressEntry, View) -> Boolean) {
    companion object {
        /** True when the press was consumed. */
        @JvmStatic
        fun handleLongClick(holder: LongPressHolder, entry: LongPressEntry, v: View): Boolean =
            holder.onLongPress(entry, v)
    }
}

/** One long-pressable entry of a [LongPressHolder]. */
interface LongPressEntry
