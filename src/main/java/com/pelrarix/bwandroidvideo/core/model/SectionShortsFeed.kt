package com.pelrarix.bwandroidvideo.core.model

import com.squareup.moshi.JsonClass

/**
 * Configuration for a short-video feed section.
 *
 * @property sectionId Section id.
 * @property feedPath  Path used to fetch this row's pages.
 * @property typeIds   Category type ids.
 * @property playCodes Play codes.
 * @property order     Ordering hint.
 * @property autoPlay  Whether the card preview should auto-play.
 */
@JsonClass(generateAdapter = true)
data class SectionShortsFeed(
    val sectionId: Int = 0,
    val feedPath: String = "",
    val typeIds: List<Int> = emptyList(),
    val playCodes: List<String> = emptyList(),
    val order: String = "",
    val autoPlay: Boolean = true,
)
