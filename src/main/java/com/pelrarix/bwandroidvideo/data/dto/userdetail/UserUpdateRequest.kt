/*
 * Carries the nickname and avatar strings, both required, for a user update.
 */
package com.pelrarix.bwandroidvideo.data.dto.userdetail

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserUpdateRequest(
    val nickname: String,
    val avatar: String,
)
