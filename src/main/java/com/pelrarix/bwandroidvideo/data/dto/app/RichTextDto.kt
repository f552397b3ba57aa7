/*
 * Holds a rich-text item; every field is nullable with a null default, so it can be built from any
 * subset of fields, even none.
 */
package com.pelrarix.bwandroidvideo.data.dto.app

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RichTextDto(
    val id: Int? = null,
    val title: String? = null,
    val html: String? = null,
)
