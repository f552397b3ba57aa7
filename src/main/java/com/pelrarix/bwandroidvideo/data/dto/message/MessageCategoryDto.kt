/*
 * Describes one message category read from JSON, mapping snake_case keys to properties. Every
 * property has a default, so a missing key gives null, zero or false instead of failing.
 */
package com.pelrarix.bwandroidvideo.data.dto.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MessageCategoryDto(
    val key: String? = null,
    val title: String? = null,
    val icon: String? = null,
    @Json(name = "entry_type") val entryType: String? = null,
    @Json(name = "unread_count") val unreadCount: Int = 0,
    @Json(name = "total_count") val totalCount: Int = 0,
    val latest: MessageLatestDto? = null,
    val avatar: String? = null,
    @Json(name = "is_verified") val isVerified: Boolean = false,
    @Json(name = "verification_icon") val verificationIcon: String? = null,
    @Json(name = "verification_color") val verificationColor: String? = null
)
