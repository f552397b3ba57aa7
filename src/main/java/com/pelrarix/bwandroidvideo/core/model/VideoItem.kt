/*
 * Holds one video's metadata as a data class that Moshi reads from JSON through a generated
 * adapter, with @Json mapping the snake_case and other differently named keys onto the properties.
 * Any key missing from the JSON keeps its declared default, so lists start empty, strings empty or
 * null, and numbers zero. Computed getters derive display values from the stored fields: the title
 * falls back from videoName to title to an empty string, the play count is turned into text, and
 * the nullable short-drama flag counts as true only when it is exactly true.
 */
package com.pelrarix.bwandroidvideo.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 通用视频项数据模型
 */
@JsonClass(generateAdapter = true)
data class VideoItem(
    @Json(name = "video_id") val videoId: Long = 0,
    @Json(name = "chapter_id") val chapterId: Long = 0, // 默认选集ID
    val title: String? = null,
    @Json(name = "video_name") val videoName: String? = null,
    val cover: String? = null,
    @Json(name = "horizontal_cover") val horizontalCover: String? = null,
    @Json(name = "coverUrlHorizontal") val coverUrlHorizontal: String = "", // 横版封面
    val tag: String? = null,
    val score: String? = null,
    val intro: String? = null,
    val flag: String? = null,
    val year: String? = null,
    val type: Int = 0,
    @Json(name = "total_chapter") val totalChapter: Int = 0,
    @Json(name = "IsMovie") val isMovie: Boolean = false,

    val duration: String = "",
    val playCount: Long = 0,
    val scoreValue: Double = 0.0,
    val tags: List<String> = emptyList(), // 标签列表
    val updateInfo: String = "", // 更新信息
    val updateTime: String = "", // 更新时间
    val calriVioType: String = "", // VIP标签类型
    val calriVioEpisodes: Int = 0, // VIP解锁章数
    val isFollowing: Boolean = false, // 是否关注
    val followCount: String = "", // 关注人数
    val isReserved: Boolean = false, // 是否预约
    val reservationCount: String = "", // 预约人数
    val previewDescription: String = "", // 预展简介
    val showComingSoonBadge: Boolean = false, // 是否显示即将上线角标
    val isRandom: Boolean = false,

    val actors: List<String> = emptyList(), // 演员表
    val blurb: String = "", // 简介
    val recommendText: String = "", // 推荐语
    val heatText: String = "", // 热度文本
    val area: String = "", // 地区
    val cornerTags: List<CardTag> = emptyList(), // 角标标签列表
    val rank: Int? = null, // 排行
    val specialLabel: String = "", // 特殊标签
    @Json(name = "is_short_drama") val tellaToFlag: Boolean? = null, // 短剧标识
    val typeName: String = "", // 类型名称

    val subtitleTag: SubtitleTag? = null, // 副标题标签
    val metaText: String = "", // 元信息文本
    val rawRecommendText: String = "", // 原始推荐语
    val previewVideoUrl: String? = null // 预展视频URL
) {
    /** 获取显示名称 */
    val displayTitle: String
        get() = videoName ?: title ?: ""

    /** 格式化播放次数 */
    val playCountText: String
        get() = when {
            // Zero or negative counts give an empty string, so no count text is shown.
            playCount <= 0 -> ""
            // From 10000 up, the count is divided by 10000 and shown with one decimal and the 万
            // suffix, e.g. 12345 gives "1.2万" and 10000 gives "1.0万"; smaller counts such as 9999
            // are shown as the plain number.
            playCount >= 10000 -> "%.1f万".format(playCount / 10000.0)
            else -> "$playCount"
        }

    /** 是否短剧 */
    val isTellaTo: Boolean
        get() = tellaToFlag == true

}
