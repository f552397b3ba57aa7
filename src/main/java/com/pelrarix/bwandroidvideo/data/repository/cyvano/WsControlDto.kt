package com.pelrarix.bwandroidvideo.data.repository.cyvano

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** 控制帧：动作、播放位置、章节、源索引与操作者。 */
@JsonClass(generateAdapter = true)
data class WsControlDto(
    val action: String? = null,
    @Json(name = "position_ms") val positionMs: Long = 0L,
    @Json(name = "chapter_id") val chapterId: Long = 0L,
    @Json(name = "chapter_index") val chapterIndex: Int = 0,
    @Json(name = "source_index") val sourceIndex: Int = 0,
    @Json(name = "operator_id") val operatorId: Long = 0L,
)
