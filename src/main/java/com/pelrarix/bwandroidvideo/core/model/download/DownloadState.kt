/*
 * Lists the download lifecycle states, each with an integer code that fromRaw maps back to a
 * state.
 */
package com.pelrarix.bwandroidvideo.core.model.download

enum class DownloadState(val rawValue: Int) {
    WAITING(0),
    DOWNLOADING(1),
    PAUSED(2),
    COMPLETED(3),
    FAILED(4);

    /**
     * Only WAITING and DOWNLOADING count as active.
     */
    val isActive: Boolean
        get() = this == DOWNLOADING || this == WAITING

    companion object {
        /**
         * Unknown codes fall back to WAITING; fromRaw(9) gives WAITING.
         */
        fun fromRaw(raw: Int): DownloadState =
            entries.find { it.rawValue == raw } ?: WAITING
    }
}
