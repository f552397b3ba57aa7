package com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.skip

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SkipIntroOutroConfig(
    val introSeconds: Int = 0,
    val outroSeconds: Int = 0,
    /** Whether the intro is skipped; a stored time stays in force until it is switched off. */
    val introEnabled: Boolean = true,
    val outroEnabled: Boolean = true,
    /** Null until the user first sets it; the dialog reads null as off. */
    val autoSkipEnabled: Boolean? = null,
) {
    /**
     * Negative values count as unset just like zero, so only a positive value makes the config
     * non-empty.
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
