/*
 * Per-position ad settings read from JSON: an on flag that is true by default, several optional
 * integer timings and counts, and an optional mode string.
 */
package com.pelrarix.bwandroidvideo.core.ad.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdPositionConfig(
    val on: Boolean = true,
    val freqPerDay: Int? = null,
    val intervalSec: Int? = null,
    val mode: String? = null,
    val showAfterSec: Int? = null,
    val tempPassSec: Int? = null,
    val passMinutes: Int? = null,
    val splashTimeoutSec: Int? = null
)
