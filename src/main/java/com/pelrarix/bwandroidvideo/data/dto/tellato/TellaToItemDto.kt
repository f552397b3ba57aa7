package com.pelrarix.bwandroidvideo.data.dto.tellato

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 短剧列表项。
 *
 * playFrom / playUrl 默认空串。
 */
@JsonClass(generateAdapter = true)
data class TellaToItemDto(
    @Json(name = "vod_info") val vodInfo: TellaToVodInfoDto = TellaToVodInfoDto(),
    @Json(name = "play_from") val playFrom: String = "",
    @Json(name = "play_url") val playUrl: String = "",
    @Json(name = "like_count") val likeCount: Int = 0,
    @Json(name = "comment_count") val commentCount: Int = 0,
    @Json(name = "share_count") val shareCount: Int = 0,
    @Json(name = "is_liked") val isLiked: Boolean = false,
    @Json(name = "is_followed") val isFollowed: Boolean = false,
    /** 集数索引 */
    @Json(name = "episode_index") val episodeIndex: Int? = null,
    /** 总集数 */
    @Json(name = "episode_total") val episodeTotal: Int? = null,
    /** 分集名（可空） */
    @Json(name = "episode_name") val episodeName: String? = null,
    /** 推荐原因 */
    val reason: String? = null,
)
