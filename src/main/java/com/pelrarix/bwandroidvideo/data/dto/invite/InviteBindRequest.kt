/*
 * Request body carrying the invite code to bind and an optional bind source that defaults to null.
 */
package com.pelrarix.bwandroidvideo.data.dto.invite

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InviteBindRequest(
    @Json(name = "invite_code") val inviteCode: String,
    @Json(name = "bind_source") val bindSource: String? = null,
)
