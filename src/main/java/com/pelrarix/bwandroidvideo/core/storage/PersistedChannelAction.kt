package com.pelrarix.bwandroidvideo.core.storage

import com.squareup.moshi.JsonClass

// ChannelAction 的持久化形式；按 type 只填对应字段。
@JsonClass(generateAdapter = true)
data class PersistedChannelAction(
    val type: String = "",
    val keyword: String? = null,
    val categoryId: Int? = null,
    val vodId: Long? = null,
    val url: String? = null,
    val title: String? = null,
    val docId: Int? = null,
    val page: String? = null,
    val pageId: String? = null,
)
