/*
 * One feedback entry with a non-null integer id and nullable fields, read from keys including
 * created_at and replied_at; absent fields take defaults.
 */
package com.pelrarix.bwandroidvideo.data.dto.helpfeedback

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedbackRecordDto(
    val id: Int = 0,
    val content: String? = null,
    val reply: String? = null,
    val replied: Boolean? = null,
    val status: Int? = null,
    @Json(name = "created_at") val createdAt: Long? = null,
    @Json(name = "replied_at") val repliedAt: Long? = null,
)
