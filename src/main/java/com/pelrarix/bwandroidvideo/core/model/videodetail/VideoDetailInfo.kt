/*
 * Holds one video's descriptive details as a single immutable value: text fields, image URLs,
 * episode count, score, hit count and tag pills.
 */
package com.pelrarix.bwandroidvideo.core.model.videodetail

/**
 * Every property is a val, so changes go through the generated copy(). Only the last three have
 * defaults (empty strings and false), so callers may leave them out.
 */
data class VideoDetailInfo(
    val videoId: Int,
    val title: String,
    val subtitle: String,
    val coverUrl: String,
    val thumbnailUrl: String,
    val slideImages: List<String>,
    val blurb: String,
    val content: String,
    val year: String,
    val region: String,
    val language: String,
    val genre: String,
    val director: String,
    val actors: String,
    val writer: String,
    val remarks: String,
    val totalEpisodes: Int,
    val score: Double,
    val hits: Int,
    val tags: List<TagPill>,
    val extClass: String = "",
    val typeName: String = "",
    val selfScore: Boolean = false,
)
