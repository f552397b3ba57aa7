package com.pelrarix.bwandroidvideo.core.model.search

/** 搜索结果条目 */
data class SearchResultItem(
    val id: Int,
    val title: String,
    val coverUrl: String,
    val category: String,
    val actors: String,
    val updateInfo: String,
    val year: String,
    val score: Double?,
    val blurb: String?,
    /** 是否短剧 */
    val isTellaTo: Boolean = false,
    /** 是否来自外部源 */
    val isExternal: Boolean = false,
)
