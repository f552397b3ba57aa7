/*
 * Cleans up report description text and caps it at 200 code points.
 */
package com.pelrarix.bwandroidvideo.core.model.videodetail.comment

object VideoCommentReportDescription {
    const val MAX_LENGTH = 200

    // Length in code points, so surrogate pairs count as one character.
    fun length(text: CharSequence?): Int =
        text?.let { Character.codePointCount(it, 0, it.length) } ?: 0

    /**
     * Trimmed text that ends up empty gives null; any other text is capped by truncate.
     */
    fun normalize(raw: String?): String? = raw
        ?.trim()
        ?.takeIf { it.isNotEmpty() }
        ?.let { truncate(it) }

    fun truncate(text: String, max: Int = MAX_LENGTH): String {
        if (length(text) <= max) return text
        // Cuts at a code point index, so a surrogate pair is never split. With max 3, an emoji
        // followed by "abc" is cut at char 4 and keeps the emoji plus "ab".
        val end = text.offsetByCodePoints(0, max)
        return text.substring(0, end)
    }
}
