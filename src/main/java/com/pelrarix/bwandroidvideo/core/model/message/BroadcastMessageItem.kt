/*
 * Immutable broadcast message with category, title, plain and HTML bodies, cover URL, read flag
 * and creation time; the sender may be null.
 */
package com.pelrarix.bwandroidvideo.core.model.message

data class BroadcastMessageItem(
    val id: Long,
    val category: String,
    val title: String,
    val contentText: String,
    val contentHtml: String,
    val coverUrl: String,
    val sender: BroadcastSender?,
    val createdAtSec: Long,
    val isRead: Boolean,
)
