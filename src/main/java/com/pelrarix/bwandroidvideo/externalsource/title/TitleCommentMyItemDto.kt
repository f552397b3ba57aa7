/*
 * Holds one comment item read from JSON and turns it into a UserDynamicItemDto so it can be
 * handled like any other user dynamic. Moshi parses the JSON, with @Json mapping each snake_case
 * key to its camelCase property. toUserDynamic copies every field across one to one, except that
 * title becomes videoTitle and the caller adds the video id and cover.
 */
package com.pelrarix.bwandroidvideo.externalsource.title

import com.pelrarix.bwandroidvideo.data.dto.userdetail.UserDynamicItemDto
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates an adapter for this class, and a key missing from the JSON takes its default
 * value, such as 0, "", false or null. isVerified is a nullable Boolean, while isVip and isLiked
 * are not. A missing isVerified therefore stays null instead of becoming false, and toUserDynamic
 * passes that null on unchanged.
 */
@JsonClass(generateAdapter = true)
data class TitleCommentMyItemDto(
    val id: Long = 0,
    @Json(name = "user_id") val userId: Long = 0,
    val nickname: String = "",
    val avatar: String = "",
    val content: String = "",
    @Json(name = "like_count") val likeCount: Int = 0,
    @Json(name = "reply_count") val replyCount: Int = 0,
    @Json(name = "time_flag") val timeFlag: String = "",
    val location: String? = null,
    @Json(name = "reply_info") val replyInfo: String? = null,
    @Json(name = "is_vip") val isVip: Boolean = false,
    @Json(name = "vip_level_name") val vipLevelName: String? = null,
    @Json(name = "is_liked") val isLiked: Boolean = false,
    @Json(name = "is_verified") val isVerified: Boolean? = null,
    @Json(name = "verification_icon") val verificationIcon: String? = null,
    @Json(name = "verification_color") val verificationColor: String? = null,
    val pending: Boolean = false,
    val title: String = ""
) {
    /**
     * The comment's own title becomes videoTitle, and replyCount stays replyCount. This item
     * carries no video id or cover, so the caller supplies them. A null coverUrl is passed through
     * unchanged.
     */
    fun toUserDynamic(videoId: Long, coverUrl: String?): UserDynamicItemDto =
        UserDynamicItemDto(
            id = id,
            userId = userId,
            nickname = nickname,
            avatar = avatar,
            content = content,
            likeCount = likeCount,
            replyCount = replyCount,
            timeFlag = timeFlag,
            location = location,
            replyInfo = replyInfo,
            isVip = isVip,
            vipLevelName = vipLevelName,
            isLiked = isLiked,
            isVerified = isVerified,
            verificationIcon = verificationIcon,
            verificationColor = verificationColor,
            videoId = videoId,
            videoTitle = title,
            coverUrl = coverUrl,
            pending = pending
        )
}
