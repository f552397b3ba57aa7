/*
 * One ad slot's settings; each field has a default used when its JSON key is absent.
 */
package com.pelrarix.bwandroidvideo.core.ad.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdSlotConfig(
    val on: Boolean = false,
    val adId: String = "",
    /** 每天播出次数 */
    val freqPerDay: Int = 0,
    /** 两次播放之间的间隔秒数 */
    val intervalSec: Int = 0
)
