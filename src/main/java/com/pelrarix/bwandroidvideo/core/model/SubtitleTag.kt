/*
 * Describes a subtitle tag read by Moshi. Every field has a default, so omitted keys produce a
 * custom pill tag with empty text, no arrow and no target. Computed flags derive routing and style
 * from these fields.
 */
package com.pelrarix.bwandroidvideo.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubtitleTag(
    val type: String = TYPE_CUSTOM,
    val text: String = "",
    val style: String = STYLE_PILL,
    val color: String = "",
    val bgColor: String = "",
    val showArrow: Boolean = false,
    val targetType: String = "",
    val targetId: String = "",
) {
    /**
     * Whitespace counts as blank, so a targetType of " " means no target.
     */
    val hasTarget: Boolean get() = !targetType.isBlank()
    /**
     * An arrow needs both the flag and a target, so showArrow true with blank targetType gives
     * false.
     */
    val wantsArrow: Boolean get() = showArrow && hasTarget
    /**
     * Any style other than exactly "text", including unknown values, is treated as not text.
     */
    val isTextStyle: Boolean get() = style == STYLE_TEXT

    companion object {
        const val STYLE_PILL = "pill"
        const val STYLE_TEXT = "text"
        const val TYPE_CUSTOM = "custom"
        const val TYPE_SCORE = "score"
        const val TYPE_FOLLOW = "follow"
        const val TYPE_RANK = "rank"
        const val TYPE_AWARD = "award"
        const val TYPE_UPDATE = "update"

        /** Target types that can be routed. */
        val ROUTABLE_TARGET_TYPES = setOf(
            "video", "search", "filter", "ranking",
            "category", "history", "playlist_square", "vip", "webView", "good_film", "profile", "coming_soon", "activity",
        )
    }
}
