/*
 * Maps stored type strings to the kinds of message target.
 */
package com.pelrarix.bwandroidvideo.core.model.message

enum class MessageTargetType(val raw: String) {
    COMMENT("comment"),
    VIDEO("video"),
    DANMAKU("danmaku"),
    USER("user"),
    ;

    companion object {
        fun fromRaw(raw: String?): MessageTargetType {
            // The match is exact and case-sensitive, so null, "Video" or any unlisted string falls
            // back to COMMENT.
            return entries.firstOrNull { it.raw == raw } ?: COMMENT
        }
    }
}
