/*
 * Holds one banner entry as Moshi decodes it. No property carries @Json, so each JSON key must
 * match its property name exactly, such as imageUrl or h5Path.
 */
package com.pelrarix.bwandroidvideo.data.dto.home

import com.squareup.moshi.JsonClass

/**
 * Every field is nullable and defaults to null, so a missing key never stops decoding. Callers
 * must check each value, including bgTintEnabled, before using it.
 */
@JsonClass(generateAdapter = true)
data class BannerDto(
    val id: Long? = null,
    val imageUrl: String? = null,
    val title: String? = null,
    val subTitle: String? = null,
    val sort: Int? = null,
    val targetType: String? = null,
    val targetId: String? = null,
    val h5Path: String? = null,
    val html: String? = null,
    val previewVideoUrl: String? = null,
    val cardType: String? = null,
    val titleIconUrl: String? = null,
    val titleIconWidth: Int? = null,
    val topBgColor: String? = null,
    val bottomBgColor: String? = null,
    val bgTintEnabled: Boolean? = null,
    val bgTintAlpha: Int? = null,
)
