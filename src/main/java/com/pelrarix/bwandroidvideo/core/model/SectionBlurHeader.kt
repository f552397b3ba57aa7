package com.pelrarix.bwandroidvideo.core.model

/**
 * DEFAULT_HEIGHT_DP is in dp and must be converted to pixels for layout.
 */
object SectionBlurHeader {
    /**
     * Default height of a blur section header, in dp.
     */
    const val DEFAULT_HEIGHT_DP = 350
}
