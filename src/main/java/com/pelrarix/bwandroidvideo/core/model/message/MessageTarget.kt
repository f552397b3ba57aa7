/*
 * Immutable description of what a message refers to; videoId may be null.
 */
package com.pelrarix.bwandroidvideo.core.model.message

data class MessageTarget(
    val type: MessageTargetType,
    val id: Long,
    val videoId: Long?,
    val videoTitle: String,
    val contentPreview: String,
)
