/*
 * Request body for editing a profile; only nickname may be omitted, and it defaults to null.
 */
package com.pelrarix.bwandroidvideo.data.dto.userdetail

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EditProfileRequest(
    val gender: Int,
    val region: String,
    val bio: String,
    val nickname: String? = null,
)
