/*
 * Holds the intro and outro skip lengths in seconds, and both default to zero when a field is
 * absent from JSON.
 */
package com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.skip

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SkipIntroOutroConfig(
    val introSeconds: Int = 0,
    val outroSeconds: Int = 0,
) {
    /**
     * Negative values count as unset, the same as zero.
     */
    val isEmpty: Boolean
        get() = introSeconds <= 0 && outroSeconds <= 0

    val summaryText: String
        get() = "片头 ${formatSeconds(introSeconds)} · 片尾 ${formatSeconds(outroSeconds)}"

    companion object {
        @JvmField
        val EMPTY = SkipIntroOutroConfig()

        fun formatSeconds(seconds: Int): String = "${seconds}s"
    }
}
