/*
 * Holds the result of login or registration: a token with its expiry, the user's profile, and
 * optional invite-binding fields. Every property has a default, so a missing JSON key falls back
 * to it.
 */
package com.pelrarix.bwandroidvideo.core.network.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthData(
    val token: String = "",
    @Json(name = "expire_time") val expireTime: Long = 0,
    @Json(name = "user_info") val userInfo: AuthUserInfo = AuthUserInfo(),
    @Json(name = "invite_bind_status") val inviteBindStatus: String? = null,
    @Json(name = "invite_bind_message") val inviteBindMessage: String? = null,
    @Json(name = "suggested_invite_code") val suggestedInviteCode: String? = null,
)
