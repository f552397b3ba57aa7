/*
 * Moshi-parsed WS member payload, mapped to a RoomMember by toMember; absent fields default to 0
 * or null.
 */
package com.pelrarix.bwandroidvideo.data.repository.cyvano

import app.support.AppHelpers
import com.pelrarix.bwandroidvideo.core.model.cyvano.RoomMember
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class WsMemberDto(
    @Json(name = "user_id") val userId: Long = 0L,
    val nickname: String? = null,
    val avatar: String? = null,
    @Json(name = "member_count") val memberCount: Int = 0,
) {
    /**
     * Drops memberCount; a null nickname becomes empty, and avatar goes through
     * AppHelpers.resolveUrl.
     */
    fun toMember(): RoomMember =
        RoomMember(userId, nickname.orEmpty(), AppHelpers.resolveUrl(avatar))
}
