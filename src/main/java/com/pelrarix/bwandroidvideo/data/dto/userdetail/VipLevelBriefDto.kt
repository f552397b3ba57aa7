/*
 * Holds a brief VIP level record; id, name and level default to 0 or empty, while the other
 * strings default to null.
 */
package com.pelrarix.bwandroidvideo.data.dto.userdetail

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VipLevelBriefDto(
    val id: Int = 0,
    val name: String = "",
    val code: String? = null,
    val level: Int = 0,
    val icon: String? = null,
    val color: String? = null,
    val badge: String? = null,
)
