package com.pelrarix.bwandroidvideo.core.model

/**
 * Visual treatment for a section row's card-style cells.
 */
enum class SectionCoverStyle {
    /**
     * Reordering these entries changes ordinal and compareTo results.
     */
    HORIZONTAL,
    VERTICAL,
}
