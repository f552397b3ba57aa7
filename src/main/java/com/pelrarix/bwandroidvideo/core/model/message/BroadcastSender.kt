/*
 * Sender details shown on a broadcast message; the avatar URL and the verification icon and colour
 * are nullable.
 */
package com.pelrarix.bwandroidvideo.core.model.message

data class BroadcastSender(
    val name: String,
    val avatarUrl: String?,
    val isVerified: Boolean,
    val verificationIconUrl: String?,
    val verificationColor: String?,
)
