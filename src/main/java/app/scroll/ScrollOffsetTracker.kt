package app.scroll

import app.home.channel.HomeScrollAnchor

/**
 * How far a list has scrolled from its top, in px. While the first item is on screen its anchor
 * gives the distance exactly; further down, each frame's dy is added to the last value.
 */
class ScrollOffsetTracker {
    var offset = 0
        private set

    /** Updates with this frame's anchor (null when nothing is laid out) and dy; returns the offset. */
    fun update(anchor: HomeScrollAnchor?, dy: Int): Int {
        offset = when {
            anchor == null -> 0
            anchor.position == 0 -> (-anchor.offset).coerceAtLeast(0)
            else -> (offset + dy).coerceAtLeast(0)
        }
        return offset
    }
}
