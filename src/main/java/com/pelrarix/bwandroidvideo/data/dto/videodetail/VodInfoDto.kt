package com.pelrarix.bwandroidvideo.data.dto.videodetail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** 影片基础信息 */
@JsonClass(generateAdapter = true)
data class VodInfoDto(
    @Json(name = "vod_id") val vodId: Int = 0,
    @Json(name = "type_id") val typeId: Int = 0,
    @Json(name = "type_name") val typeName: String? = null,
    @Json(name = "vod_name") val vodName: String = "",
    @Json(name = "vod_sub") val vodSub: String = "",
    @Json(name = "vod_pic") val vodPic: String = "",
    @Json(name = "vod_pic_thumb") val vodPicThumb: String = "",
    @Json(name = "vod_pic_slide") val vodPicSlide: String = "",
    @Json(name = "vod_actor") val vodActor: String = "",
    @Json(name = "vod_director") val vodDirector: String = "",
    @Json(name = "vod_writer") val vodWriter: String = "",
    @Json(name = "vod_blurb") val vodBlurb: String = "",
    @Json(name = "vod_content") val vodContent: String = "",
    @Json(name = "vod_remarks") val vodRemarks: String = "",
    @Json(name = "vod_area") val vodArea: String = "",
    @Json(name = "vod_lang") val vodLang: String = "",
    @Json(name = "vod_year") val vodYear: String = "",
    @Json(name = "vod_total") val vodTotal: Int = 0,
    @Json(name = "vod_douban_score") val vodDoubanScore: Double = 0.0,
    @Json(name = "vod_hits") val vodHits: Int = 0,
    @Json(name = "display_score") val displayScore: Double? = null,
    @Json(name = "display_hits") val displayHits: Int? = null,
    @Json(name = "score_source") val scoreSource: String? = null,
    @Json(name = "vod_class") val vodClass: String? = null,
    @Json(name = "vod_url_with_player") val vodUrlWithPlayer: List<PlaySourceDto>? = null,
    @Json(name = "vod_play_from") val vodPlayFrom: String? = null,
    @Json(name = "vod_play_url") val vodPlayUrl: String? = null,
    @Json(name = "is_short_drama") val isTellaTo: Boolean? = null,
)
