/*
 * Models the upload reply as a list of title and id entries, with defaults so that missing JSON
 * keys still give an object.
 */
package com.pelrarix.bwandroidvideo.externalsource.title

import com.squareup.moshi.JsonClass

/**
 * 返回结构：
 *   `{"list": [{title, id}, ...]}`
 * 每项只有标题 + id。
 */
@JsonClass(generateAdapter = true)
data class TitleHistoryUploadResultDto(
    val list: List<Entry> = emptyList()
) {
    @JsonClass(generateAdapter = true)
    data class Entry(
        val title: String = "",
        val id: Int = 0
    )
}
