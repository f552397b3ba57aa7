package com.pelrarix.bwandroidvideo.data.dto.tellato

import com.pelrarix.bwandroidvideo.data.dto.videodetail.PlaySourceDto
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 短剧视频信息
 *
 * 包含短剧详情页展示所需的信息：
 * - 基础信息：ID、名称、封面、描述
 * - 播放源：播放列表
 * - 分类信息：类型ID、类型名称
 * - 短剧特有：是否短剧、集数信息
 */
@JsonClass(generateAdapter = true)
data class TellaToVodInfoDto(
    /** 视频ID */
    @Json(name = "vod_id")
    val vodId: Long = 0,

    /** 分类ID */
    @Json(name = "type_id")
    val typeId: Int = 0,

    /** 视频名称 */
    @Json(name = "vod_name")
    val vodName: String = "",

    /** 封面图片URL */
    @Json(name = "vod_pic")
    val vodPic: String = "",

    /** 简介摘要 */
    @Json(name = "vod_blurb")
    val vodBlurb: String? = null,

    /** 详细内容 */
    @Json(name = "vod_content")
    val vodContent: String? = null,

    /** 演员列表 */
    @Json(name = "vod_actor")
    val vodActor: String? = null,

    /** 标签 */
    @Json(name = "vod_tag")
    val vodTag: String? = null,

    /** 备注信息 */
    @Json(name = "vod_remarks")
    val vodRemarks: String? = null,

    /** 播放源列表 */
    @Json(name = "vod_url_with_player")
    val vodUrlWithPlayer: List<PlaySourceDto>? = null,

    /** 分类名称 */
    @Json(name = "vod_class")
    val vodClass: String? = null,

    /** 类型名称 */
    @Json(name = "type_name")
    val typeName: String? = null,

    // ========== 短剧字段 ==========

    /** 是否短剧 */
    @Json(name = "is_short_drama")
    val isTellaTo: Boolean? = null,

    /** 当前集数 */
    @Json(name = "episode_index")
    val episodeIndex: Int? = null,

    /** 总集数 */
    @Json(name = "episode_total")
    val episodeTotal: Int? = null
)
